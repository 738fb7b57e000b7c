package com.sysanor.main.model;

public class UserMini {
}
