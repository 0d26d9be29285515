package com.ixtetia.helperplaceapp.model.responseData;

import java.io.Serializable;

/** Gson model of the updateUserSetting reply; the app parses it but reads nothing from it. */
public class UpdateUserSettingRespose implements Serializable {
}
