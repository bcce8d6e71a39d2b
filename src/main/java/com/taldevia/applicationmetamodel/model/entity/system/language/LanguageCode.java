package com.taldevia.applicationmetamodel.model.entity.system.language;

/*
 * Liste des codes de langue gérés
 */
public enum LanguageCode {
    /**
     * Only these two languages are handled; any other code has no constant.
     */
    FR,
    EN
}
