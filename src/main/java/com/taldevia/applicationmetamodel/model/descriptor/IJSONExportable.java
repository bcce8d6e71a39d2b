/*
 * Contract for types that write their own state into a caller-supplied JSON object.
 */
package com.taldevia.applicationmetamodel.model.descriptor;

import org.json.JSONObject;

public interface IJSONExportable {

    void export(JSONObject aJson);

}
