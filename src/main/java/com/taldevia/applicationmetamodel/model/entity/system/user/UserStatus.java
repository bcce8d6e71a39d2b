package com.taldevia.applicationmetamodel.model.entity.system.user;

/*
 * Etats possibles des utilisateurs
 */
public enum UserStatus {
    /**
     * A user is either NEW or ACTIVATED; no other state exists.
     */
    NEW,
    ACTIVATED
}
