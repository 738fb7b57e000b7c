package com.sysanor.main.model;

public class Poi {
}
