/*
 * Declares an empty class with no fields, methods or Gson mappings.
 */
package com.ixtetia.helperplaceapp.model.postData.post_job;

public class PostJobStep_Four {

}
