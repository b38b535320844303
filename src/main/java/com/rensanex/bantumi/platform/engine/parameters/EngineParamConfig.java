/*
 * Fixed engine settings pairing a search depth with two scoring weights, read by
 * AbstractMachineEngine through EngineParameter. The constructor takes maxDepth, totalWeight and
 * mainWeight in that order, so DEPTH_3_TURN_0 searches to depth 3 with totalWeight 1 and
 * mainWeight 9.
 */
package com.rensanex.bantumi.platform.engine.parameters;

public enum EngineParamConfig implements EngineParameter {
  DEPTH_1_TURN_0(1, 1, 1),
  DEPTH_1_TURN_1(1, 1, 6),
  DEPTH_2_TURN_0(2, 1, 1),
  DEPTH_2_TURN_1(2, 1, 6),
  DEPTH_3_TURN_0(3, 1, 9),
  DEPTH_3_TURN_1(3, 1, 5),
  DEPTH_4_TURN_0(4, 1, 1),
  DEPTH_4_TURN_1(4, 1, 6),
  DEPTH_5_TURN_0(5, 1, 1),
  DEPTH_5_TURN_1(5, 1, 6),
  DEPTH_6_TURN_0(6, 1, 1),
  DEPTH_6_TURN_1(6, 1, 6);
  private final int maxDepth;
  private final int totalWeight;
  private final int mainWeight;

  EngineParamConfig(int maxDepth,
                    int totalWeight,
                    int mainWeight) {
    this.maxDepth = maxDepth;
    this.totalWeight = totalWeight;
    this.mainWeight = mainWeight;
  }

  @Override
  public int getMainWeight() {
    return mainWeight;
  }

  @Override
  public int getMaxDepth() {
    return maxDepth;
  }

  @Override
  public int getTotalWeight() {
    return totalWeight;
  }
}
