package com.taldevia.applicationmetamodel.model.descriptor.field;

import com.taldevia.applicationmetamodel.model.descriptor.IJSONExportable;

public interface IDescriptorMetaModelField extends IJSONExportable {

    String getName();

    String getType();

    Integer getOrder();

    IDescriptorMetaModelFieldProperties getProperties();

    IDescriptorMetaModelFieldModelProperties getModelProperties();

    IDescriptorMetaModelFieldDatabaseProperties getDatabaseProperties();

    IDescriptorMetaModelFieldRightProperties getRightProperties();

    IDescriptorMetaModelFieldDisplayProperties getDisplayProperties();
}
