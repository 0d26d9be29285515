package com.ixtetia.helperplaceapp.adapter;

import android.content.Context;

import com.ixtetia.helperplaceapp.model.responseData.employer.ContractStatus;

import java.util.List;

/**
 * Multiple-choice filter list of contract (work) statuses: getSelected() gives the checked ids joined with commas.
 */
public class FilterWorkStatusAdapter extends CheckedFilterAdapter<ContractStatus> {

    public FilterWorkStatusAdapter(Context context, List<ContractStatus> list) {
        super(context, list);
    }

    @Override
    protected String name(ContractStatus item) {
        return item.getContractStsName();
    }

    @Override
    protected Object id(ContractStatus item) {
        return item.getContractStsId();
    }
}
