package com.taldevia.applicationmetamodel.model.descriptor.field.enums;

import com.taldevia.applicationmetamodel.model.descriptor.field.IDescriptorMetaModelFieldProperties;

public interface IDescriptorMetaModelFieldEnumProperties extends IDescriptorMetaModelFieldProperties {

    public String getSource();
    
    public IDescriptorMetaModelFieldEnumValue[] getValues();
}
