/*
 * Records one side's marks on a 3x3 grid and checks them for a completed line. PridatDoPole sets
 * cells to 1, and Vyhra scans rows, columns and both diagonals. It leaves the line's direction in
 * NaklonVyhry and its cells in KdeVyhra. GetPole hands out the live array, so whoever holds it
 * sees later marks.
 */
package com.misatra.tictactoe;

public class Hrac
{
	
	/**
	 * Indexed [row][column]; 1 means marked, 0 means free.
	 */
	private int[][] m_pole;
	private String NaklonVyhry;
	/**
	 * Holds the winning cells as digits numbered row by row from 1, so row index 1 gives "456". It
	 * stays null until a line is found.
	 */
	private String KdeVyhra;
	
	public Hrac()
	{
		m_pole = new int[3][3];
		NaklonVyhry = "";
	}
	
	public void PridatDoPole(int svis, int vodo)
	{
		m_pole[svis][vodo] = 1;
	}
	
	public boolean Vyhra()
	{
		// All three checks run, so when two lines are complete the later check's labels overwrite
		// the earlier ones.
		boolean vys = false;
		
		if(Vodorovne())
		{
			NaklonVyhry = "vodo";
			vys = true;
		}
		if(Svisle())
		{
			NaklonVyhry = "svis";
			vys = true;
		}
		if(Uhlopricka())
			vys = true;
		
		return vys;
	}
	
	private boolean Vodorovne() //kontrola radku
	{
		boolean vys = false;
		
		for(int i = 0; i < 3; i++)
		{
			int pocetbodu = 0;
			
			for(int j = 0; j < 3; j++)
				if(m_pole[i][j] == 1)
					pocetbodu++;
			if(pocetbodu == 3)
			{
				if(i == 0)
					KdeVyhra = "123";
				else if(i == 1)
					KdeVyhra = "456";
				else if(i == 2)
					KdeVyhra = "789";
				
				vys = true;
				break;
			}
		}
		return vys;
	}

	private boolean Svisle()
	{
		boolean vys = false;
		
		for(int i = 0; i < 3; i++)
		{
			int pocetbodu = 0;
			
			for(int j = 0; j < 3; j++)
				if(m_pole[j][i] == 1)
					pocetbodu++;
			if(pocetbodu == 3)
			{
				if(i == 0)
					KdeVyhra = "147";
				else if(i == 1)
					KdeVyhra = "258";
				else if(i == 2)
					KdeVyhra = "369";
				vys = true;
				break;
			}
		}
		return vys;
	}

	private boolean Uhlopricka() //kontrola diagonal
	{
		boolean vys = false;
		
		if(m_pole[0][0] == 1 && m_pole[1][1] == 1 && m_pole[2][2] == 1)
		{
			vys = true;
			KdeVyhra = "159";
			NaklonVyhry = "uhlo1";
		}
		if(m_pole[2][0] == 1 && m_pole[1][1] == 1 && m_pole[0][2] == 1)
		{
			vys = true;
			KdeVyhra = "357";
			NaklonVyhry = "uhlo2";
		}
		return vys;
	}
	
	public String GetNaklonVyhry()
	{
		return NaklonVyhry;
	}
	
	public int[][] GetPole()
	{
		return m_pole;
	}
	
	public String GetKdeVyhra()
	{
		return KdeVyhra;
	}
}
