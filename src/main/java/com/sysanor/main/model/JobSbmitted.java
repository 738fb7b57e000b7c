package com.sysanor.main.model;

/**
 * A submitted job, as ModelJobSubmitted lists them; nothing reads its fields.
 */
public class JobSbmitted {
}
