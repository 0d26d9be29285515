package com.ixtetia.helperplaceapp.model.responseData.employer.manage_job;

/**
 * Reply of getManageJobListActive. Same shape as the draft list, so ResponseManageJobActvieList.Datum
 * is the inherited ResponseManageJobDraftList.Datum.
 */
public class ResponseManageJobActvieList extends ResponseManageJobDraftList {
}
