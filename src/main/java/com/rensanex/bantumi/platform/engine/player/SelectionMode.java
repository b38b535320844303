/*
 * Enum of selection modes; ENGINE is its only constant.
 */
package com.rensanex.bantumi.platform.engine.player;

/**
 * Selection mode.
 */
public enum SelectionMode
{
    ENGINE
}
