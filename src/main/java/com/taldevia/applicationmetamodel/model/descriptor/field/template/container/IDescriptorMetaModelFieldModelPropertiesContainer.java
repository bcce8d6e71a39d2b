/*
 * Exposes the model properties of a container field read from a descriptor: whether it is
 * recursive, and the default used when nothing is given.
 */
package com.taldevia.applicationmetamodel.model.descriptor.field.template.container;

import com.taldevia.applicationmetamodel.model.descriptor.field.IDescriptorMetaModelFieldModelProperties;

public interface IDescriptorMetaModelFieldModelPropertiesContainer extends IDescriptorMetaModelFieldModelProperties {

    boolean getDefaultRecursive();

    boolean isRecursive();

}
