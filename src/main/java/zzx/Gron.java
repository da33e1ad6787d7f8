package zzx;

import robocode.AdvancedRobot;
import robocode.HitWallEvent;
import robocode.ScannedRobotEvent;
import robocode.util.Utils;

/**
 * Gron - a robot with very basic movement behavior.
 */

public class Gron extends AdvancedRobot
{
	double moveDirection=1;	//計算左右移動方向
	double energyDropCount=0;//統計能量消耗次數
	double previousEnergy=100;//能量初始值
	
	/**
	 * run: Gron's default behavior
	 */	
	public void run() {
		setAdjustGunForRobotTurn(true);	//機器人開炮方向分離（左右）
		setAdjustRadarForGunTurn(true); //雷達開啓方向分離

		while(true) {
			turnRadarRight(360);
		}
	}
	
	/**
	 * onScannedRobot:  Here's the good stuff
	 */
	public void onScannedRobot(ScannedRobotEvent e) {
		double absBearing=e.getBearingRadians()+getHeadingRadians();//獲取絕對角度
		//雷達開啓方向、開啓角度
		//normalRelativeAngle（angle）将角度转换为+π到-π弧度范围内的等效角度。
		setTurnRadarRightRadians(Utils.normalRelativeAngle(absBearing-getRadarHeadingRadians())*2);
		setTurnGunRightRadians(Utils.normalRelativeAngle(absBearing-getGunHeadingRadians()));
		if(getEnergy()<10||e.getEnergy()<5){
			// Weakest shot when either robot is low on energy.
			fire(1);
		}
		else {
			fire(3);
		}
		
		//瞄準左右調位
		setTurnRight(e.getBearing()-90+(10*moveDirection));
		double energyDrop=previousEnergy-e.getEnergy();
		previousEnergy=e.getEnergy();
		if (energyDrop>0){
			energyDropCount++;  
						// VERY basic movement. Either 1 or -1, reversed after 10~30 counts
			if (energyDropCount>10+(Math.random()*20)){
				moveDirection*=-1;
				energyDropCount=0;
			}
		}
		setAhead(Math.random()*50*moveDirection);
	}
	
	/**
	 * onHitWall:  Reverse the movement direction.
	 */
	public void onHitWall(HitWallEvent e) {
		moveDirection*=-1;
	}	

}
