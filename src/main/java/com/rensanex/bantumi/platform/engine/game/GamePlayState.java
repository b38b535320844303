/*
 * Holds the two players and whose turn it is, and converts that to and from a colon-separated
 * string. The turn index and each player's own turn flag are flipped together. The game counts as
 * over as soon as either player has no valid moves.
 */
package com.rensanex.bantumi.platform.engine.game;

import com.rensanex.bantumi.platform.engine.player.Player;
import com.rensanex.bantumi.platform.engine.player.StateSavable;

import java.util.List;

public class GamePlayState implements StateSavable {
    private Player[] players;
    private int turn;

    public GamePlayState() {
    }

    public GamePlayState(Player[] players, int turn) {
        this.players = players;
        this.turn = turn;
    }

    public Player getPlayer(int index) {
        return players[index];
    }

    /**
     * turn goes 0 to 1 or 1 to 0, and both players flip their own turn flags, so the index and the
     * flags stay in step.
     */
    public void toggleTurn() {
        turn = 1 - turn;
        players[0].toggleTurn();
        players[1].toggleTurn();
    }

    public Player getCurrentPlayer() {
        return this.players[turn];
    }

    /**
     * The game ends when either side, not only the player to move, has no valid moves.
     */
    public boolean isGameOver() {
        return players[0].getValidMoves().size() == 0 ||
                players[1].getValidMoves().size() == 0;
    }

    @Override
    public String saveState() {
        // Format is player0:player1:turn. Each player part must not contain ':' itself, or
        // restoreState will split it wrongly.
        return this.players[0].saveState() + ':' +
                this.players[1].saveState() + ':' + turn;
    }

    @Override
    public void restoreState(String state) {
        // Needs the players array already set. Only the players' contents and the turn are
        // restored, never the array itself.
        String[] iState = state.split(":");
        players[0].restoreState(iState[0]);
        players[1].restoreState(iState[1]);
        turn = Integer.parseInt(iState[2]);
    }

    @Override
    public String toString() {
        // The no-argument constructor leaves players null until setPlayers is called.
        if (this.players == null) {
            return "";
        }
        return "0:" + this.players[0].toString() + "1: " +
                this.players[1].toString();
    }

    public List<Integer> getValidMoves() {
        return this.players[turn].getValidMoves();
    }

    public int getCurrentTurn() {
        return turn;
    }

    public Player[] getPlayers() {
        return players;
    }

    public void setPlayers(Player[] players) {
        this.players = players;
    }

    public void setTurn(int turn) {
        this.turn = turn;
    }
}
