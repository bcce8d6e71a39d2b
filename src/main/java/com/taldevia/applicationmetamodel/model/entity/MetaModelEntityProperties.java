/*
 * Groups an entity's properties into four categories (model, database, display and rights), each
 * created once by the constructor and exposed through getters, so callers change the shared
 * objects in place. export writes each category into its own nested JSON object under a fixed key
 * of the given parent object, and each category's own export fills in the contents.
 */
package com.taldevia.applicationmetamodel.model.entity;

import org.json.JSONObject;

/*
 * Les propriétés d'une entité sont regroupées par catégorie
 */
public class MetaModelEntityProperties {

    private final MetaModelEntityModelProperties modelProperties;

    private final MetaModelEntityDatabaseProperties databaseProperties;

    private final MetaModelEntityDisplayProperties displayProperties;

    private final MetaModelEntityRightProperties rightProperties;

    /**
     * Each category object is created here and the references are final, so every getter returns
     * the same instance for the life of this object.
     */
    public MetaModelEntityProperties() {
        this.modelProperties = new MetaModelEntityModelProperties();
        this.databaseProperties = new MetaModelEntityDatabaseProperties();
        this.displayProperties = new MetaModelEntityDisplayProperties();
        this.rightProperties = new MetaModelEntityRightProperties();
    }

    public MetaModelEntityModelProperties getModelProperties() {
        return this.modelProperties;
    }

    public MetaModelEntityDatabaseProperties getDatabaseProperties() {
        return this.databaseProperties;
    }

    public MetaModelEntityDisplayProperties getDisplayProperties() {
        return this.displayProperties;
    }

    public MetaModelEntityRightProperties getRightProperties() {
        return this.rightProperties;
    }

    /**
     * Fills aJson, which must be non-null, with one child object per category under the keys
     * model-properties, database-properties, right-properties and display-properties. Any existing
     * value under those keys is replaced, and a category whose export adds nothing still yields an
     * empty object.
     */
    public void export(final JSONObject aJson) {
        final MetaModelEntityModelProperties aModelProperties = this.getModelProperties();
        if (aModelProperties != null) {
            final JSONObject aJSONModelProperties = new JSONObject();
            aModelProperties.export(aJSONModelProperties);
            aJson.put("model-properties", aJSONModelProperties);
        }
        final MetaModelEntityDatabaseProperties aDatabaseProperties = this.getDatabaseProperties();
        if (aDatabaseProperties != null) {
            final JSONObject aJSONDatabaseProperties = new JSONObject();
            aDatabaseProperties.export(aJSONDatabaseProperties);
            aJson.put("database-properties", aJSONDatabaseProperties);
        }
        final MetaModelEntityRightProperties aRightProperties = this.getRightProperties();
        if (aRightProperties != null) {
            final JSONObject aJSONRightProperties = new JSONObject();
            aRightProperties.export(aJSONRightProperties);
            aJson.put("right-properties", aJSONRightProperties);
        }
        final MetaModelEntityDisplayProperties aDisplayProperties = this.getDisplayProperties();
        if (aDisplayProperties != null) {
            final JSONObject aJSONDisplayProperties = new JSONObject();
            aDisplayProperties.export(aJSONDisplayProperties);
            aJson.put("display-properties", aJSONDisplayProperties);
        }
    }
}
