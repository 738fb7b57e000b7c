package com.sysanor.main.model;

public class DicIndustriesl1 {
}
