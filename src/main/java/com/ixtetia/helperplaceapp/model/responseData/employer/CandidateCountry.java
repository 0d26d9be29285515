package com.ixtetia.helperplaceapp.model.responseData.employer;

import com.ixtetia.helperplaceapp.model.responseData.home.LocationList;

/**
 * Master-data country of candidates (entry of the candidate_country list). Same shape as
 * home.LocationList, whose fields and JSON keys it inherits.
 */
public class CandidateCountry extends LocationList {
}
