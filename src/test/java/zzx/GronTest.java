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
	int wallHits;
	BattleResults winner;

	void battle(String enemy) {
		RobocodeEngine engine=new RobocodeEngine(new File("target"));
		engine.addBattleListener(this);
		engine.runBattle(new BattleSpecification(10, new BattlefieldSpecification(), engine.getLocalRepository("zzx.Gron*,"+enemy)), true);
		engine.close();
	}

	public void onTurnEnded(TurnEndedEvent e) {
		ITurnSnapshot t=e.getTurnSnapshot();
		for (IBulletSnapshot b : t.getBullets()) {
			if (b.getOwnerIndex()==0) shots.put(b.getBulletId(), b.getPower());
			if (b.getState()==BulletState.HIT_VICTIM) hits.add(b.getBulletId());
		}
		if (t.getRobots()[0].getState()==RobotState.HIT_WALL) wallHits++;
	}

	public void onBattleCompleted(BattleCompletedEvent e) {
		winner=e.getSortedResults()[0];
	}

	@Test
	public void beatsSittingDuck() {
		battle("sample.SittingDuck");
		assertEquals("zzx.Gron*", winner.getTeamLeaderName());
		assertEquals(10, winner.getFirsts());
		assertTrue(hits.size()*4>=shots.size()*3);
		// power 1 once the duck is low
		int power1=Collections.frequency(shots.values(), 1.0);
		assertTrue(power1>0&&Collections.frequency(shots.values(), 3.0)>power1*3);
		// not pressed against walls
		assertTrue(wallHits>0&&wallHits<50);
	}
}
