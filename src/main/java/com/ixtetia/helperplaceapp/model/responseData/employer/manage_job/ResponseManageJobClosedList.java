package com.ixtetia.helperplaceapp.model.responseData.employer.manage_job;

/**
 * Reply of getManageJobListClosed. Same shape as the draft list, so ResponseManageJobClosedList.Datum
 * is the inherited ResponseManageJobDraftList.Datum.
 */
public class ResponseManageJobClosedList extends ResponseManageJobDraftList {
}
