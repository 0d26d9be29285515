package com.ixtetia.helperplaceapp.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;

import com.ixtetia.helperplaceapp.model.responseData.employer.Skill;
import com.ixtetia.helperplaceapp.util.Multi_SelectSpinerItemSlection_Second;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-choice spinner selected by position (the must-have skills of the job-post form): reports
 * every change of the checked items to its Multi_SelectSpinerItemSlection_Second.
 */
public class MultiSelectSpinner_Second extends MultiSelectSpinner {

    private Multi_SelectSpinerItemSlection_Second listener;

    public MultiSelectSpinner_Second(Context context) {
        super(context);
    }

    public MultiSelectSpinner_Second(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void MultiSelectionItem(Multi_SelectSpinerItemSlection_Second listener) {
        this.listener = listener;
    }

    /**
     * Lists the names with nothing checked. The ids are the caller's chosen skill ids; which items
     * are checked is set afterwards by setSelection_multi.
     */
    public void setItems(List<String> itemList, List<Integer> ids) {
        setItems(itemList);
    }

    /**
     * Checks item i when the id of skills.get(i) (the skills in the order of the listed names) is
     * one of the given ids.
     */
    public void setSelection_multi(List<Skill> skills, List<Integer> selectedIds) {
        for (int i = 0; i < items.length && i < skills.size(); i++) {
            selection[i] = selectedIds.contains(skills.get(i).getSkillId());
        }
        refreshDisplay();
    }

    public List<Integer> getSelectedIndicies() {
        List<Integer> selected = new ArrayList<>();
        for (int i = 0; i < selection.length; i++) {
            if (selection[i]) {
                selected.add(i);
            }
        }
        return selected;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        super.onClick(dialog, which, isChecked);
        if (listener != null) {
            listener.onMultiItemSelected(getSelectedStrings());
        }
    }
}
