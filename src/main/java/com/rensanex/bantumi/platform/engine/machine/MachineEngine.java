package com.rensanex.bantumi.platform.engine.machine;

/**
 * Interface for a Machine Engine
 */
public interface MachineEngine {
  /**
   * Predict the best selection for the computer
   */
  int predictSelection();
}
