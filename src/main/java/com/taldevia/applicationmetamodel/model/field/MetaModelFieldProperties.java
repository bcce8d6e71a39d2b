/*
 * Groups four per-field property sets (model, database, right and display) into one holder and
 * writes each one as a nested JSON object under its own key. The four sets are created with the
 * holder and never replaced, so callers change them through the getters.
 */
package com.taldevia.applicationmetamodel.model.field;

import org.json.JSONObject;

public class MetaModelFieldProperties {

  /**
   * Final and created eagerly, so edits made through getModelProperties reach the same object that
   * export writes.
   */
  private final MetaModelFieldModelProperties modelProperties = new MetaModelFieldModelProperties();

  private final MetaModelFieldDatabaseProperties databaseProperties = new MetaModelFieldDatabaseProperties();

  private final MetaModelFieldDisplayProperties displayProperties = new MetaModelFieldDisplayProperties();

  private final MetaModelFieldRightProperties rightProperties = new MetaModelFieldRightProperties();

  /**
   * @return the modelProperties
   */
  public MetaModelFieldModelProperties getModelProperties() {
    return modelProperties;
  }

  /**
   * @return the databaseProperties
   */
  public MetaModelFieldDatabaseProperties getDatabaseProperties() {
    return databaseProperties;
  }

  /**
   * @return the displayProperties
   */
  public MetaModelFieldDisplayProperties getDisplayProperties() {
    return displayProperties;
  }

  /**
   * @return the rightProperties
   */
  public MetaModelFieldRightProperties getRightProperties() {
    return rightProperties;
  }

  /**
   * Export to JSON
   * 
   * @param aJson
   */
  public void export(JSONObject aJson) {
    // These null checks can only fail if a subclass overrides a getter, because each getter
    // returns a final field that is set at construction.
    MetaModelFieldModelProperties aModelProperties = getModelProperties();
    if (aModelProperties != null) {
      // Each set writes into a fresh object, so the model set's generated flag ends up inside
      // model-properties and not at the top level of aJson.
      JSONObject aJSONModelProperties = new JSONObject();
      aModelProperties.export(aJSONModelProperties);
      aJson.put("model-properties", aJSONModelProperties);
    }

    MetaModelFieldDatabaseProperties aDatabaseProperties = getDatabaseProperties();
    if (aDatabaseProperties != null) {
      JSONObject aJSONDatabaseProperties = new JSONObject();
      aDatabaseProperties.export(aJSONDatabaseProperties);
      aJson.put("database-properties", aJSONDatabaseProperties);
    }

    MetaModelFieldRightProperties aRightProperties = getRightProperties();
    if (aRightProperties != null) {
      JSONObject aJSONRightProperties = new JSONObject();
      aRightProperties.export(aJSONRightProperties);
      aJson.put("right-properties", aJSONRightProperties);
    }

    // JSONObject.put replaces any earlier value under the same key, so existing content in aJson
    // under these four keys is overwritten.
    MetaModelFieldDisplayProperties aDisplayProperties = getDisplayProperties();
    if (aDisplayProperties != null) {
      JSONObject aJSONDisplayProperties = new JSONObject();
      aDisplayProperties.export(aJSONDisplayProperties);
      aJson.put("display-properties", aJSONDisplayProperties);
    }
  }

}
