package com.sysanor.main.model.relation;

public class RelationUserMini {
}
