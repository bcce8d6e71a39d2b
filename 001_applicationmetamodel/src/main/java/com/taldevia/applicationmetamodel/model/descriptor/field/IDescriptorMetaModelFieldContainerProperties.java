package com.taldevia.applicationmetamodel.model.descriptor.field;

public interface IDescriptorMetaModelFieldContainerProperties extends IDescriptorMetaModelFieldProperties {

    boolean getDefaultRecursive();

    boolean isRecursive();

}
