/*
 * Runs ten-round Robocode battles between zzx.Gron* and a sample enemy, treating robot index 0 as
 * Gron, and gathers per-turn statistics that the tests assert on. These cover Gron's bullet
 * powers, bullets that hit, wall hits, and direction reversals not caused by a wall. Fields
 * accumulate across every battle call within one test.
 */
package zzx;

import static org.junit.Assert.*;

import java.io.File;
import java.util.*;
import org.junit.Test;
import robocode.BattleResults;
import robocode.control.*;
import robocode.control.events.*;
import robocode.control.snapshot.*;

public class GronTest extends BattleAdaptor
{
	Map<Integer, Double> shots=new HashMap<>();
	Set<Integer> hits=new HashSet<>();
	int wallHits, freeReversals;
	double sign;
	boolean wall;
	BattleResults winner;

	void battle(String enemy) {
		RobocodeEngine engine=new RobocodeEngine(new File("target"));
		engine.addBattleListener(this);
		// Ten rounds on the default battlefield; true blocks until the battle ends.
		engine.runBattle(new BattleSpecification(10, new BattlefieldSpecification(), engine.getLocalRepository("zzx.Gron*,"+enemy)), true);
		engine.close();
	}

	public void onTurnEnded(TurnEndedEvent e) {
		ITurnSnapshot t=e.getTurnSnapshot();
		for (IBulletSnapshot b : t.getBullets()) {
			// Keyed by bullet id, so a bullet seen over many turns counts once.
			if (b.getOwnerIndex()==0) shots.put(b.getBulletId(), b.getPower());
			if (b.getState()==BulletState.HIT_VICTIM) hits.add(b.getBulletId());
		}
		IRobotSnapshot gron=t.getRobots()[0];
		if (gron.getState()==RobotState.HIT_WALL) {
			wallHits++;
			wall=true;
		}
		// reversals of the velocity's sign
		double v=Math.signum(gron.getVelocity());
		// Resets at each round start or death, so reversals never span rounds.
		if (t.getTurn()==1||gron.getEnergy()*t.getRobots()[1].getEnergy()==0) sign=0;
		if (v*sign<0) {
			// A reversal counts as free unless a wall hit occurred since the previous reversal.
			if (!wall) freeReversals++;
			wall=false;
		}
		// Keeps the last nonzero direction, so stopping and then moving back still counts.
		if (v!=0) sign=v;
	}

	public void onBattleCompleted(BattleCompletedEvent e) {
		winner=e.getSortedResults()[0];
	}

	@Test
	public void beatsSittingDuck() {
		battle("sample.SittingDuck");
		assertEquals("zzx.Gron*", winner.getTeamLeaderName());
		assertEquals(10, winner.getFirsts());
		// At least three quarters hit, e.g. 40 shots need 30 hits.
		assertTrue(hits.size()*4>=shots.size()*3);
		// power 1 once the duck is low
		int power1=Collections.frequency(shots.values(), 1.0);
		assertTrue(power1>0&&Collections.frequency(shots.values(), 3.0)>power1*3);
		// not pressed against walls
		assertTrue(wallHits>0&&wallHits<50);
		// the duck never fires
		assertTrue(freeReversals<10);
	}

	@Test
	public void reversesOnEnemyFire() {
		battle("sample.Walls");
		battle("sample.Walls");
		assertTrue(freeReversals>0);
	}
}
