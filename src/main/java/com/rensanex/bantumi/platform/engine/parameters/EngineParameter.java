/*
 * Supplies the search depth and scoring weights for a machine engine.
 */
package com.rensanex.bantumi.platform.engine.parameters;

public interface EngineParameter {
  int getMainWeight();

  int getMaxDepth();

  int getTotalWeight();
}
