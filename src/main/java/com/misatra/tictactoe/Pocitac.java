/*
 * Plays the computer side on its own 3x3 grid and reads the player's grid through the array shared
 * by Hrac.GetPole. KrokKVyhre tries to complete a computer line, and Pozor blocks a line where the
 * player holds two cells. NahodneDani picks a random free cell. Each of them marks at most one
 * cell. Vyhra reports a completed computer line using the same labels as Hrac.
 */
package com.misatra.tictactoe;

import java.util.Random;

public class Pocitac {
	
	private int[][] m_pole;
	/**
	 * This is the same array object as the player's grid, so the player's later moves show up here
	 * without copying.
	 */
	private int[][] m_poleHrac;
	private String NaklonVyhry;
	private String KdeVyhra;
	
	
	public Pocitac(Hrac hrac)
	{
		m_pole = new int[3][3];
		NaklonVyhry = "";
		m_poleHrac = hrac.GetPole();
	}
	
	public void NahodneDani()
	{
		
		Random rn = new Random();
		boolean opak = false;
		
		// Retries random cells until one is free in both grids. At least one free cell must exist,
		// or the loop never ends.
		while(!opak)
		{
			int radek = rn.nextInt(3);
			int cislo = rn.nextInt(3);
			
			if(m_pole[radek][cislo] == 0 && m_poleHrac[radek][cislo] == 0)
			{
				m_pole[radek][cislo] = 1;
				opak = true;
			}				
		}
	}
	
	public boolean Pozor()
	{
		boolean vys = false;
		
		// Rows take priority over columns, and columns over diagonals; only the first line found
		// is blocked.
		if(Vodorovne())
			vys = true;
		else if(Svisle())
			vys = true;
		else if(Uhlopricka())
			vys = true;
		
		return vys;
	}

	private boolean Svisle()
	{
		boolean vys = false;
		
		for(int i = 0; i < 3; i++)
		{
			int pocetbodu = 0;
			// Set when the computer already holds the column's remaining cell, which means the
			// column is already blocked.
			boolean jethis = false;
			
			for(int j = 0; j < 3; j++)
			{
				if(m_poleHrac[j][i] == 1)
					pocetbodu++;
				else if(m_pole[j][i] == 1) 
					jethis = true;
			}
				
			// For example, with the player at [0][0] and [1][0] and [2][0] free, only [2][0] gets
			// marked.
			if(pocetbodu == 2 && !jethis)
			{
				for(int j = 0; j < 3; j++)
					if(m_poleHrac[j][i] == 0)
						m_pole[j][i] = 1;
				
				vys = true;
				break;	
			}
			
		}
		return vys;
	}
	
	private boolean Vodorovne()
	{
		boolean vys = false;
		
		for(int i = 0; i < 3; i++)
		{
			int pocetbodu = 0;
			boolean jethis = false;
			
			for(int j = 0; j < 3; j++)
			{
				if(m_poleHrac[i][j] == 1)
					pocetbodu++;
				else if(m_pole[i][j] == 1)
					jethis = true;
			}	
			
			if(pocetbodu == 2 && !jethis)
			{
				DejDoRadku(i);
				vys = true;
				break;
			}
		}
		return vys;
	}
	
	private boolean Uhlopricka()
	{
		boolean vys = false;
		
		// Any two of the three cells held by the player count. The anti-diagonal is checked only
		// when the main one has no such pair left to block.
		if((m_poleHrac[0][0] == 1 && m_poleHrac[1][1] == 1) || (m_poleHrac[0][0] == 1 && m_poleHrac[2][2] == 1) || (m_poleHrac[2][2] == 1 && m_poleHrac[1][1] == 1))
		{
			// Skipped if the computer already holds any cell of this diagonal, since the diagonal
			// is then already blocked.
			if(m_pole[0][0] != 1 && m_pole[1][1] != 1 && m_pole[2][2] != 1)
			{
				if(m_poleHrac[0][0] == 0)
					m_pole[0][0] = 1;
				if(m_poleHrac[1][1] == 0)
					m_pole[1][1] = 1;
				if(m_poleHrac[2][2] == 0)
					m_pole[2][2] = 1;
				vys = true;
			}
		}	
		if(!vys && ((m_poleHrac[2][0] == 1 && m_poleHrac[1][1] == 1) || (m_poleHrac[2][0] == 1 && m_poleHrac[0][2] == 1) || (m_poleHrac[0][2] == 1 && m_poleHrac[1][1] == 1)))
		{
			if(m_pole[2][0] != 1 && m_pole[1][1] != 1 && m_pole[0][2] != 1)
			{
				if(m_poleHrac[2][0] == 0)
					m_pole[2][0] = 1;
				if(m_poleHrac[1][1] == 0)
					m_pole[1][1] = 1;
				if(m_poleHrac[0][2] == 0)
					m_pole[0][2] = 1;
				vys = true;
			}
		}
		return vys;
	}
	
	/**
	 * Marks every cell of the row that the player does not hold. When called from Vodorovne,
	 * exactly one such cell is free.
	 */
	public void DejDoRadku(int radek)
	{
		for(int i = 0; i < 3; i++)
		{
			if(m_poleHrac[radek][i] == 0)
				m_pole[radek][i] = 1;
		}
	}
	
	
	public boolean KrokKVyhre()
	{
		boolean vys = false;
		
		for(int i = 0; i < 3; i++)
		{
			for(int j = 0; j < 3; j++)
			{
				// Cells are tried row by row from [0][0]. A trial mark that does not win is
				// undone, so the grid is unchanged when false is returned.
				if(m_pole[i][j] == 0 && m_poleHrac[i][j] == 0)
				{
					m_pole[i][j] = 1;
					if(Vyhra())
					{
						vys = true;
						// leave both loops once a winning move is placed
						i = 3;
						j = 3;
					}
					else
						m_pole[i][j] = 0;
				}
			}
		}
		return vys;
	}
	
	public boolean Vyhra()
	{
		// Unlike Hrac.Vyhra, a row win here skips the column and diagonal checks.
		boolean vys = false;
		
		if(VodorovneV()) //kontrola radku
		{
			NaklonVyhry = "vodo";
			vys = true;
		}
		else if(SvisleV())
		{
			NaklonVyhry = "svis";
			vys = true;
		}
		else if(UhloprickaV())
			vys = true;
		
		return vys;
	}
	
	private boolean VodorovneV() //kontrola radku(vitezne stavy)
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

	private boolean SvisleV()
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

	private boolean UhloprickaV() //kontrola diagonal(vitezne stavy)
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
	
	/**
	 * Replaces the computer grid with the given array itself, not a copy.
	 */
	public void SetPole(int[][] pole)
	{
		m_pole = pole;
	}
	
	public String GetKdeVyhra()
	{
		return KdeVyhra;
	}
}
