/*
 * Declares an empty final class that has no members or behavior.
 */
package com.ixtetia.helperplaceapp.fragment.employer;

public final class BackportHelper {}
