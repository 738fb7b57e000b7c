package com.sysanor.main.model;

public class DicProvinces {
}
