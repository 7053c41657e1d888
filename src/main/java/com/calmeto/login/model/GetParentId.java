package com.calmeto.login.model;

/** A project group of the user; the first one's id is kept as "parentId". */
public class GetParentId {
    public String id;
}
