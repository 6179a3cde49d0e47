package com.pelnono.hugou.model.param;

import java.io.Serializable;

/**
 * Base of the parameters that add a record to the user's profile.
 */
public class AddUserCommon implements Serializable {
}
