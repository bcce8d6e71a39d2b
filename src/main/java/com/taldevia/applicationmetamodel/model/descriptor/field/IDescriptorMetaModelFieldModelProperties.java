/*
 * Marker for a field's model settings that adds nothing beyond JSON export.
 */
package com.taldevia.applicationmetamodel.model.descriptor.field;

import com.taldevia.applicationmetamodel.model.descriptor.IJSONExportable;

public interface IDescriptorMetaModelFieldModelProperties extends IJSONExportable {
}
