/*
 * Exposes a field's display settings, which are only a customized label besides JSON export.
 */
package com.taldevia.applicationmetamodel.model.descriptor.field;

import com.taldevia.applicationmetamodel.model.descriptor.IJSONExportable;

public interface IDescriptorMetaModelFieldDisplayProperties extends IJSONExportable {

    /** Customized label */
    String getLabel();
}
