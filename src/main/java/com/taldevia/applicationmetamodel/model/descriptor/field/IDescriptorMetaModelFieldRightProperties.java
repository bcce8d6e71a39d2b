/*
 * Exposes a field's visible and editable flags, each with a separate default value read from its
 * getDefault counterpart.
 */
package com.taldevia.applicationmetamodel.model.descriptor.field;

import com.taldevia.applicationmetamodel.model.descriptor.IJSONExportable;

public interface IDescriptorMetaModelFieldRightProperties extends IJSONExportable {

    boolean getDefaultVisible();

    boolean getDefaultEditable();

    boolean isVisible();

    boolean isEditable();

}
