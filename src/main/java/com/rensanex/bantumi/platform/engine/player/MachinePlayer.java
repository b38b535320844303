/*
 * Computer-controlled player whose moves come from an alpha-beta engine rather than from stored
 * selections. The engine is built once in the constructor from the shared game play state, the
 * board width and an engine parameter set. That set is chosen from the search depth and the
 * first-turn flag in the settings. The player always starts with its turn flag false.
 */
package com.rensanex.bantumi.platform.engine.player;

import com.rensanex.bantumi.platform.engine.game.GamePlayState;
import com.rensanex.bantumi.platform.engine.machine.AlphaBetaMachineEngineImpl;
import com.rensanex.bantumi.platform.engine.machine.MachineEngine;
import com.rensanex.bantumi.platform.engine.parameters.EngineParamConfig;
import com.rensanex.bantumi.platform.engine.parameters.EngineParameter;
import com.rensanex.bantumi.platform.settings.Settings;

/**
 * Machine player.
 */
public class MachinePlayer extends AbstractAnimablePlayer
{
    /**
     * Created once per player and kept for its lifetime; every makeSelection call goes to it.
     */
    private final MachineEngine engine;

    /**
     * Machine player constructor.
     *
     * @param index player index
     * @param name player name
     * @param settings game settings
     * @param gamePlayState game play state
     */
    public MachinePlayer(
            final int index,
            final String name,
            final Settings settings,
            final GamePlayState gamePlayState)
    {
        // Turn starts false, and the same box count from the settings is passed to the engine
        // below, so the player's row and the engine agree on the board width.
        super(index, name, false, settings.getNumberOfBoxes());
        engine = new AlphaBetaMachineEngineImpl(
                gamePlayState,
                settings.getNumberOfBoxes(),
                getEngineParameter(settings));
    }

    @Override
    public int makeSelection()
    {
        // The stored selection is not consulted here; the move is whatever the engine predicts
        // from the game play state it was given.
        return engine.predictSelection();
    }

    private EngineParameter getEngineParameter(final Settings settings)
    {
        final EngineParamConfig engineParamConfig;

        // With player 0 moving first, depths 1 to 6 pick the matching TURN_0 set. Otherwise depths
        // 2 to 6 pick the matching TURN_1 set. Any other depth in either branch, such as 0 or 7,
        // gets DEPTH_1_TURN_1, and so does depth 1 in the second branch.
        if (settings.isFirstTurnPlayer0())
        {
            switch (settings.getDepth())
            {
                case 1:
                    engineParamConfig = EngineParamConfig.DEPTH_1_TURN_0;
                    break;
                case 2:
                    engineParamConfig = EngineParamConfig.DEPTH_2_TURN_0;
                    break;
                case 3:
                    engineParamConfig = EngineParamConfig.DEPTH_3_TURN_0;
                    break;
                case 4:
                    engineParamConfig = EngineParamConfig.DEPTH_4_TURN_0;
                    break;
                case 5:
                    engineParamConfig = EngineParamConfig.DEPTH_5_TURN_0;
                    break;
                case 6:
                    engineParamConfig = EngineParamConfig.DEPTH_6_TURN_0;
                    break;
                default:
                    engineParamConfig = EngineParamConfig.DEPTH_1_TURN_1;
                    break;
            }
        }
        else
        {
            switch (settings.getDepth())
            {
                case 2:
                    engineParamConfig = EngineParamConfig.DEPTH_2_TURN_1;
                    break;
                case 3:
                    engineParamConfig = EngineParamConfig.DEPTH_3_TURN_1;
                    break;
                case 4:
                    engineParamConfig = EngineParamConfig.DEPTH_4_TURN_1;
                    break;
                case 5:
                    engineParamConfig = EngineParamConfig.DEPTH_5_TURN_1;
                    break;
                case 6:
                    engineParamConfig = EngineParamConfig.DEPTH_6_TURN_1;
                    break;
                default:
                    engineParamConfig = EngineParamConfig.DEPTH_1_TURN_1;
                    break;
            }
        }

        return engineParamConfig;
    }
}
