package com.taldevia.applicationmetamodel.model.field;

import com.taldevia.datatype.util.json.DataTypeToJSONUtil;

import org.json.JSONObject;

/**
 * Holds two model flags, both false until set. export writes them into the caller's object under
 * "generated" and "generic".
 */
public class MetaModelFieldModelProperties {

  private boolean generated = false;

  private boolean generic = false;

  /**
   * @return the generated
   */
  public boolean isGenerated() {
    return generated;
  }

  /**
   * @param generated the generated to set
   */
  public void setGenerated(boolean generated) {
    this.generated = generated;
  }

  /**
   * @return the generic
   */
  public boolean isGeneric() {
    return generic;
  }

  /**
   * @param aGeneric the generic to set
   */
  public void setGeneric(boolean aGeneric) {
    generic = aGeneric;
  }

  /**
   * Export to JSON
   * 
   * @param aJson
   */
  public void export(JSONObject aJson) {
    DataTypeToJSONUtil.setBoolean(aJson, "generated", isGenerated());
    DataTypeToJSONUtil.setBoolean(aJson, "generic", isGeneric());
  }

}
