package com.sysanor.main;

public final class R {
}
