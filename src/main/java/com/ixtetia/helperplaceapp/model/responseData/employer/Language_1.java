package com.ixtetia.helperplaceapp.model.responseData.employer;

import java.io.Serializable;

/**
 * Entry of the master-data language_list; the app reads none of its members.
 */
public class Language_1 implements Serializable {
}
