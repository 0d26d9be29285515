package com.ixtetia.helperplaceapp.model.responseData.employer;

import com.ixtetia.helperplaceapp.model.responseData.home.LocationList;

/**
 * Master-data job location (entry of the job_location list). Same shape as home.LocationList,
 * whose fields and JSON keys it inherits.
 */
public class JobLocation extends LocationList {
}
