/*
 * Exposes the model properties of an enum field read from a descriptor: the name of a source enum
 * class, and the listed values.
 */
package com.taldevia.applicationmetamodel.model.descriptor.field.enums;

import com.taldevia.applicationmetamodel.model.descriptor.field.IDescriptorMetaModelFieldModelProperties;

public interface IDescriptorMetaModelFieldModelPropertiesEnum extends IDescriptorMetaModelFieldModelProperties {

    public String getSource();
    
    public IDescriptorMetaModelFieldEnumValue[] getValues();
}
