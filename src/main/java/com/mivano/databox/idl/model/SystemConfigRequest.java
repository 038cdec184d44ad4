/*
 * Has no fields, so it serializes to an empty JSON object {}.
 */
package com.mivano.databox.idl.model;

public class SystemConfigRequest {
}
