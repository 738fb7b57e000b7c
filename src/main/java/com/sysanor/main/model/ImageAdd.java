/*
 * Image subtype that adds no members of its own.
 */
package com.sysanor.main.model;

public class ImageAdd extends Image {

}
