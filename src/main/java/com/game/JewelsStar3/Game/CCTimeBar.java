/*
 * Runs a countdown in milliseconds held entirely in static state. setTime fixes the total and
 * remaining time and resyncs the clock samples. Run then pays out bonus time, sets the blink flags
 * and the warning sound, subtracts the wall-clock time since the previous sample, and draws the
 * bar scaled by remaining over total time. An update where the game is not running marks a pause,
 * which only resyncs the samples, so paused time is not deducted. Running out sets CCMaze.m_IsOver
 * and counts time-outs on the same stage, which Init turns into extra starting time.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Function.CCMedia;
import com.game.JewelsStar3.Function.CCPUB;
import com.rabbit.gbd.Gbd;

public class CCTimeBar
{
	/* 常量参数 */
	public			final		static		int				SPD			= 4;							//一次自减时间
	public			final		static		int				PRIZE		= 100;							//奖励时间补充
	public			final		static		int				SS			= 1000;
	public			final		static		int				MM			= SS*60;
	public			final		static		int				HH			= MM*60;
	
	/* 变量参数 */
	public static			int				m_BarY					= 0;		// 时间条Y轴
	public static			long			m_SumTime				= 0;		// 总共时间
	public static			long			m_LastTime					= 0;		// 剩余时间
	public static			long			m_PriseTime				= 0;		// 奖励时间
	public static			long			m_SYSCurTime			= 0;		// 系统时间
	public static			long			m_SYSPreTime			= 0;		// 上一个系统时间
	public static			long			m_SoundWarningDly		= 0;
	
	public static			boolean			m_IsPause				= false;	// 时间暂停
	public static			boolean			m_IsTimePrize			= false;	// 时间奖励条壮形
	public static			boolean			m_IsTimeWarning			= false;	// 时间光条壮形
		
	/*---------------------------------------时间*/
	/* 补偿时间 */
	public static			long			m_PreStage				= 0;		//前阶层号
	public static			long			m_StageCount			= 0;		//连续阶层消除次数
	public static			long			m_SubDiff				= 0;		//时间补偿
	/*---------------------------------------*/
	
	public	CCTimeBar()
	{	
		// Init runs before ResetDiff, so a newly constructed bar still adds compensation from any
		// existing time-out count before that count is cleared.
		Init();
		ResetDiff();
	}
	
	/* 奖励时间触发 */
	static	public		void		ExecPrize()
	{	if (CCMaze.IsRun() == false) return ;
		if (m_PriseTime > 0)
		{	m_PriseTime			-= PRIZE;
			m_LastTime			+= PRIZE; 
		}
	}
	
	/* 提示触发 */
	static	public		void		ExecPrompt()
	{	//复位
		m_IsTimePrize		= false;
		m_IsTimeWarning		= false;
		//检测
		if (CCMaze.m_IsPass) return ;
		if (CCMaze.m_IsOver) return ;
		if (m_IsPause) return ;
		//奖励时间提示
		if (m_PriseTime > 0)
		{	if (CCGame.g_RunTime%8 > 4)
			{	m_IsTimePrize	= true;
			}
			// While any bonus is pending, only the bonus blink is set; the warning flag and the
			// sound are skipped.
			return ;
		}
		//时间已se
		if (m_LastTime >= 15000) return ;
		//时间提示
		if (CCGame.g_RunTime%16 > 8)
		{	m_IsTimeWarning		= true;
		}
		//检测是否卖弄打处理
		if (m_LastTime < 10000) return ;
		//警告声音
		m_SoundWarningDly		+= CCPUB.getDeltaTime_H(1);
		// The sound only plays when less than 15000 ms but at least 10000 ms remain, since earlier
		// returns cut off both ends. It is paced by accumulating getDeltaTime_H(1) and fires each
		// time the total passes 24.
		if (m_SoundWarningDly > 24)
		{	m_SoundWarningDly	= 0;
			CCMedia.PlaySound(32);
		}
	}
	
	/* 给予奖励 */
	public static		void 		GetPrize()
	{	if (CCMaze.IsRun() == false) return ;
		m_PriseTime				+= 12000;
	}

	/*---------------------------------------时间*/
	/* 获得补偿时间 */
	public static		long		GetCompensate()
	{	m_SubDiff				= 0;
		// Later checks overwrite earlier ones. Zero time-outs give 0, one or two give 5000 ms,
		// three or four give 10000 ms, and five or more give 15000 ms.
		if (m_StageCount >= 1) m_SubDiff	= 5000;
		if (m_StageCount >= 3) m_SubDiff	= 10000;
		if (m_StageCount >= 5) m_SubDiff	= 15000;
		return m_SubDiff;
	}
	/**
	 * A time-out on a stage other than the last recorded one resets the count first, so the count
	 * becomes 1 for a new stage and grows by one per repeat on the same stage.
	 */
	public static		void		RecordDiff()
	{	if (CCGame.g_GameStage != m_PreStage)
		{	//重置偏差值
			ResetDiff();
			//更新参考阶层号
			m_PreStage	= CCGame.g_GameStage;
		}
		//如果阶层相同,则次数+1
		m_StageCount++;
	}
	public static		void		ResetDiff()
	{	m_PreStage		= -1;
		m_StageCount	= 0;
		m_SubDiff		= 0;
	}
	/*---------------------------------------*/
	/* 时间暂停操作 */
	public static		void		PauseTime()
	{	m_IsPause				= true;
	}
	/* 时间恢复操作 */
	public static		void		ResumeTime()
	{	m_SYSCurTime	= System.currentTimeMillis();
		m_SYSPreTime	= System.currentTimeMillis();
	}
	/* 处理时间自减 */
	public static	void		RunTime()
	{	/* 时间暂停操作 */
		if (CCGame.g_CurState != CCDEF.STATE_RUNNING)
		{	PauseTime();
		}
		if (CCGame.g_CurState != CCDEF.STATE_RUNNING&&!CCMaze.IsRun()) 
		{	PauseTime();
		}
		/* 时间恢复操作 */
		if (m_IsPause)
		{	ResumeTime();
			return ;
		}
		/* 时间自减操作 */
		m_SYSCurTime	= System.currentTimeMillis();
		//扣除流逝时间
		m_LastTime				-= m_SYSCurTime-m_SYSPreTime;
		if (m_LastTime > m_SumTime)	m_LastTime	= m_SumTime;
		//时间到se
		if (m_LastTime < 0)
		{	m_LastTime			= 0;
			// m_IsOver guards the alarm and RecordDiff, so they fire once per time-out while later
			// updates keep clamping the time at zero.
			if (!CCMaze.m_IsOver)
			{	CCMaze.m_IsOver			= true;
				//增加警报音
				CCMedia.PlaySound(24);
				//偏差值记录
				RecordDiff();
			}
		}
		/* 更新上一个系统时间 */
		m_SYSPreTime	= m_SYSCurTime;
	}
	/* 处理显示 */
	public static	void		ShowTime()
	{	Gbd.canvas.writeSprite(220, 55, m_BarY, 4);
		Gbd.canvas.writeSprite(221, 98, m_BarY, 4);
		//正式显示
		float	iRate	= GetTimeRate();
		CCPUB.ShowActCut_R(222, 98, m_BarY, 4, iRate);
		if (m_IsTimePrize)
		{	CCPUB.ShowActCut_R(223, 98, m_BarY, 4, iRate);
		}
		if (m_IsTimeWarning)
		{	Gbd.canvas.writeSprite(224, 98, m_BarY, 4);
		}
	}
	
	/* 获得当前时间比率 */
	static	public	float		GetTimeRate()
	{	return (float)m_LastTime/m_SumTime;
	}
	/* 获得当前时间比率 */
	static	public	float		GetTimeRate(int sTime)
	{	float			iRate		= (float)(sTime*SS)/m_SumTime;
		if (iRate >= 1) return 1;
		return iRate;
	}
	
	/* 获得过去时间 */
	public	static	int			getPastTime()
	{	return (int)(m_SumTime-m_LastTime)/SS;
	}
	/* 获得剩余时间 */ 
	public	static	long		getTime()
	{	return m_LastTime;
	}
	
	/* 运行时间条 */
	public static	void		Run()
	{	ExecPrize();	//奖励时间操作
		ExecPrompt();	//提示时间操作
		RunTime();		//时间自减
		ShowTime();		//时间显示
		//复位暂停
		m_IsPause			= false;
	}
	/* 设置时间条Y轴 */
	public	static	void		setPos(int x, int y)
	{	m_BarY	= y;
	}
	/* 设置时间 sTime 毫秒 */
	public	static	void		setTime(long sTime)
	{	m_SumTime	= sTime;
		m_LastTime	= sTime;
		//重置时间系统
		ResumeTime();
	}
	/* 初始化时间条 */
	public	static	void		Init()
	{	//初始化变量
		m_BarY				= 0;
		m_SumTime			= 0;
		m_LastTime				= 0;
		m_PriseTime			= 0;
		m_SYSCurTime		= 0;
		m_SYSPreTime		= 0;
		m_SoundWarningDly	= 0;

		m_IsPause			= false;
		m_IsTimePrize		= false;
		m_IsTimeWarning		= false;
		//预设关卡计时
		long			sCompensate	= GetCompensate();
		switch (CCGame.g_SelWord)
		{	case 0:
			setTime((long)(sCompensate+MM*4.5f));;
			break;
			case 1:
			setTime((long)(sCompensate+MM*4.5f));;
			break;
			case 2:
			setTime((long)(sCompensate+MM*4.5f));;
			break;
		}
	}
}
