/*
 * Runs one game of tic-tac-toe between the user and the computer inside a single activity
 * instance. Each cell tap goes through Zadat, which records the move in m_hrac and shows the
 * user's mark. It then checks for a win or a draw, and otherwise lets m_pocitac move through
 * KoloPocitac and GrafikaPocitac. The fields byli, konec and kolecko are shared by these steps:
 * occupied cells, the end-of-game lock, and the user's symbol. When a game ends, a short timer
 * calls Konec, which saves the win and loss counts to private files and restarts the activity for
 * the next game. The symbol choice is kept in its own file.
 */
package com.misatra.tictactoe;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Locale;

public class Hra extends AppCompatActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hra);
		// The action bar is hidden and the fullscreen flag is set, so the board layout takes the
		// whole screen.
		getSupportActionBar().hide();
		// NOSENSOR keeps the orientation from following the device sensor, so rotation does not
		// recreate the activity in the middle of a game.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Only the code "cs" selects Czech texts; every other language falls back to English in
		// NastavLayout and Zadat.
		jazyk=Locale.getDefault().getLanguage();
		zvolkr=findViewById(R.id.zvolkr);
		zvolko=findViewById(R.id.zvolko);
		vyhertxt=findViewById(R.id.vyhert);
		prohertxt=findViewById(R.id.prohert);
		// The counts are read before NastavLayout, which writes them into vyhertxt and prohertxt.
		vyher=PrectiZVyher();
		proher=PrectiZProher();
		konec=false;
		ko1=findViewById(R.id.ko1);
		ko2=findViewById(R.id.ko2);
		ko3=findViewById(R.id.ko3);
		ko4=findViewById(R.id.ko4);
		ko5=findViewById(R.id.ko5);
		ko6=findViewById(R.id.ko6);
		ko7=findViewById(R.id.ko7);
		ko8=findViewById(R.id.ko8);
		ko9=findViewById(R.id.ko9);
		kr1=findViewById(R.id.kr1);
		kr2=findViewById(R.id.kr2);
		kr3=findViewById(R.id.kr3);
		kr4=findViewById(R.id.kr4);
		kr5=findViewById(R.id.kr5);
		kr6=findViewById(R.id.kr6);
		kr7=findViewById(R.id.kr7);
		kr8=findViewById(R.id.kr8);
		kr9=findViewById(R.id.kr9);
		// All eighteen mark images must already be bound above, because Vymaz calls setVisibility
		// on each of them.
		Vymaz();
		NastavLayout();
		

		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.v("tictactoe1","destroy "+proher);
		// Finishing through Konec also reaches onDestroy, so the symbol choice is written at the
		// end of every game as well as on a normal exit.
		NapisZaskrtnuti();
	}
	/**
	 * Clears the board display: hides all 18 mark images and resets the row backgrounds that
	 * VyhraKriz and VyhraKruh set for a winning line.
	 */
	public void Vymaz(){
		ko1.setVisibility(View.GONE);
		ko2.setVisibility(View.GONE);
		ko3.setVisibility(View.GONE);
		ko4.setVisibility(View.GONE);
		ko5.setVisibility(View.GONE);
		ko6.setVisibility(View.GONE);
		ko7.setVisibility(View.GONE);
		ko8.setVisibility(View.GONE);
		ko9.setVisibility(View.GONE);
		
		kr1.setVisibility(View.GONE);
		kr2.setVisibility(View.GONE);
		kr3.setVisibility(View.GONE);
		kr4.setVisibility(View.GONE);
		kr5.setVisibility(View.GONE);
		kr6.setVisibility(View.GONE);
		kr7.setVisibility(View.GONE);
		kr8.setVisibility(View.GONE);
		kr9.setVisibility(View.GONE);
		
		TableRow ko1t=findViewById(R.id.ko1t);
		TableRow ko2t=findViewById(R.id.ko2t);
		TableRow ko3t=findViewById(R.id.ko3t);
		TableRow ko4t=findViewById(R.id.ko4t);
		TableRow ko5t=findViewById(R.id.ko5t);
		TableRow ko6t=findViewById(R.id.ko6t);
		TableRow ko7t=findViewById(R.id.ko7t);
		TableRow ko8t=findViewById(R.id.ko8t);
		TableRow ko9t=findViewById(R.id.ko9t);
		
		ko1t.setBackgroundColor(Color.TRANSPARENT);
		ko2t.setBackgroundColor(Color.TRANSPARENT);
		ko3t.setBackgroundColor(Color.TRANSPARENT);
		ko4t.setBackgroundColor(Color.TRANSPARENT);
		ko5t.setBackgroundColor(Color.TRANSPARENT);
		ko6t.setBackgroundColor(Color.TRANSPARENT);
		ko7t.setBackgroundColor(Color.TRANSPARENT);
		ko8t.setBackgroundColor(Color.TRANSPARENT);
		ko9t.setBackgroundColor(Color.TRANSPARENT);
	
	}
	/**
	 * Fills the labels in the device language and restores the saved symbol choice into kolecko
	 * before any move can read it.
	 */
	public void NastavLayout(){
		TextView napis=findViewById(R.id.napis);
		 if(jazyk.equals("cs")){
		prohertxt.setText("Proher : "+proher);
		}
		else{
			prohertxt.setText("Losses : "+proher);
		}
		if(jazyk.equals("cs")){
			vyhertxt.setText("Výher : "+vyher);
		}else{vyhertxt.setText("Wins : "+vyher);
		}
		 if(jazyk.equals("cs")){
		 napis.setText("Piškvorky");
		}
		 else{
			 napis.setText("Tic Tac Toe");
		 }
// If the file is missing, openFileInput throws and the catch leaves kolecko at its default false,
// so the cross is shown as chosen.
try{
		// Only the first byte is read, 'o' or 'r' as NapisZaskrtnuti writes it; any other byte
		// leaves kolecko unchanged.
		FileInputStream inputStream=openFileInput("zaskrtnuty");
		// 'o' = kolecko, 'r' = krizek
		int znak=inputStream.read();
		if(znak=='o'){
			kolecko=true;
		}
		if(znak=='r'){
			kolecko=false;
		}
		inputStream.close();
	}catch(Exception e){
		
	}
		// Only the chosen image is switched to its highlighted drawable; the other keeps the image
		// from the layout.
		if(kolecko){
			zvolko.setImageResource(R.drawable.koleckoano);
		}else{
			zvolkr.setImageResource(R.drawable.krizekano);
		}
		
	}
	
	/**
	 * Persists kolecko as a single byte, 'o' for circle and 'r' for cross, which NastavLayout
	 * reads back on the next start.
	 */
	public void NapisZaskrtnuti(){
		String zas;
		if(kolecko)	zas="o";
		else zas="r";
		
		try{
			FileOutputStream outputStream=openFileOutput("zaskrtnuty", MODE_PRIVATE);
			outputStream.write(zas.getBytes());
			outputStream.close();
		}catch(Exception e){ 
			
		}
	}
	/**
	 * Stores the count as decimal text, for example 12 becomes the two bytes "12". The old file is
	 * deleted first, and write errors are swallowed.
	 */
	public void NapisDoVyher(int vyhera){
		deleteFile("vyher");
		try{
			FileOutputStream outputStream=openFileOutput("vyher", MODE_PRIVATE);
			outputStream.write(String.valueOf(vyhera).getBytes());
			outputStream.close();
		}
		catch(Exception e){
			
		}
		}
	/**
	 * Reads the whole file byte by byte and parses it as a decimal number; a missing or empty file
	 * yields 0.
	 */
	public int PrectiZVyher(){
		ArrayList<Byte> pred=new ArrayList<Byte>();
		int vystup;
		try{
			FileInputStream inputStream=openFileInput("vyher");
			int znak;
			while((znak=inputStream.read())!=-1){
				pred.add((byte) znak);
			}
			inputStream.close();
		}
		catch(Exception e){
			
		}
		// With the bytes '1' and '2', pole becomes "12" and the method returns 12.
		if (pred.size()>0){
			byte[] pole=new byte[pred.size()];
			for (int i=0; i<pred.size(); i++){
				pole[i]=pred.get(i);
			}
			String pam=new String(pole);
			// parseInt sits outside the try, so file content that is not a decimal integer throws
			// a NumberFormatException into onCreate.
			vystup=Integer.parseInt(pam);
		}
		else{
			vystup=0;
		}
		return vystup;
	}
	/**
	 * Same format as NapisDoVyher, written to the file "proher".
	 */
	public void NapisDoProher(int proher){
		deleteFile("proher");
		try{
			FileOutputStream outputStream=openFileOutput("proher", MODE_PRIVATE);
			outputStream.write(String.valueOf(proher).getBytes());
			outputStream.close();
		}catch(Exception e){
			
		}
	}
	/**
	 * Same reading as PrectiZVyher, for the file "proher".
	 */
	public int PrectiZProher(){
		ArrayList<Byte> pred=new ArrayList<Byte>();
		int vystup;
		try{
			FileInputStream inputStream=openFileInput("proher");
			int znak;
			while((znak=inputStream.read())!=-1){
				pred.add((byte) znak);
			}
			inputStream.close();
		}
		catch(Exception e){
			
		}
		if (pred.size()>0){
			byte[] pole=new byte[pred.size()];
			for (int i=0; i<pred.size(); i++){
				pole[i]=pred.get(i);
			}
			String pam=new String(pole);
			vystup=Integer.parseInt(pam);
		}
		else{
			vystup=0;
		}
		return vystup;	
		}
	/**
	 * Click handlers for the nine cells, numbered row by row: 1–3 top, 4–6 middle, 7–9 bottom.
	 * While konec is true, taps do nothing.
	 */
	public void jedna (View v){
		if(!konec){
		Zadat(1);
		// Start runs after every accepted tap, even on an occupied cell, and hides the start
		// table.
		Start(v);
		}
	}
	public void dva (View v){
		if(!konec){
		Zadat(2);
		Start(v);
		}
	}
	public void tri (View v){
		if(!konec){
		Zadat(3);
		Start(v);
		}
	}
	public void ctyri (View v){
		if(!konec){
		Zadat(4);
		Start(v);
		}
	}
	public void pet (View v){
		if(!konec){
		Zadat(5);
		Start(v);
		}
	}
	public void sest (View v){
		if(!konec){
		Zadat(6);
		Start(v);
		}
	}
	public void sedm (View v){
		if(!konec){
		Zadat(7);
		Start(v);
		}
	}
	public void osm (View v){
		if(!konec){
		Zadat(8);
		Start(v);
		}
	}
	public void devet (View v){
		if(!konec){
		Zadat(9);
		Start(v);
		}
	}
	/**
	 * Makes the user play crosses, swaps the two highlight images and saves the choice at once.
	 */
	public void Krizekano(View v){
		zvolkr.setImageResource(R.drawable.krizekano);
		zvolko.setImageResource(R.drawable.kolecko);
		kolecko=false;
		NapisZaskrtnuti();
	}
	/**
	 * Makes the user play circles; the computer then draws crosses in GrafikaPocitac.
	 */
	public void Koleckoano(View v){
		zvolko.setImageResource(R.drawable.koleckoano);
		zvolkr.setImageResource(R.drawable.krizek);
		kolecko=true;
		NapisZaskrtnuti();
	}
	/**
	 * Plays one full round: the user's move, a win or draw check, then the computer's reply and a
	 * second check. Any ending locks the board with konec and schedules Konec.
	 */
	public void	Zadat(int policko){
		// A cell already in byli, taken by either side, is ignored completely. The computer does
		// not move and nothing is recorded.
		if(!byli.contains(policko)){
		switch (policko) {
		// Cell numbers map to (row, column) as ((n−1)/3, (n−1)%3); for example, cell 6 becomes
		// KoloHrac(1, 2).
		case 1:		
			 KoloHrac(0, 0);
			 	// The move is recorded in m_hrac before the image is shown. Circles are shown when
			 	// kolecko is true, crosses otherwise.
			 	if(kolecko){
					ko1.setVisibility(View.VISIBLE);
				}
				else{
					kr1.setVisibility(View.VISIBLE);
				}
			 	break;
		case 2:
			 KoloHrac(0, 1);
				if(kolecko){
					ko2.setVisibility(View.VISIBLE);
				}
				else{
					kr2.setVisibility(View.VISIBLE);
				}
			 	break;
		case 3:
			 KoloHrac(0, 2);
				if(kolecko){
					ko3.setVisibility(View.VISIBLE);
				}
				else{
					kr3.setVisibility(View.VISIBLE);
				}
			 	break;
		case 4:
			 KoloHrac(1, 0);
				if(kolecko){
					ko4.setVisibility(View.VISIBLE);
				}
				else{
					kr4.setVisibility(View.VISIBLE);
				}
			 	break;
		case 5:
			 KoloHrac(1, 1);
				if(kolecko){
					ko5.setVisibility(View.VISIBLE);
				}
				else{
					kr5.setVisibility(View.VISIBLE);
				}
			 	break;
		case 6:
			 KoloHrac(1, 2);
				if(kolecko){
					ko6.setVisibility(View.VISIBLE);
				}
				else{
					kr6.setVisibility(View.VISIBLE);
				}
			 	break;
		case 7:
			 KoloHrac(2, 0);
				if(kolecko){
					ko7.setVisibility(View.VISIBLE);
				}
				else{
					kr7.setVisibility(View.VISIBLE);
				}
			 	break;
		case 8:
			 KoloHrac(2, 1);
				if(kolecko){
					ko8.setVisibility(View.VISIBLE);
				}
				else{
					kr8.setVisibility(View.VISIBLE);
				}
			 	break;
		case 9:
			 KoloHrac(2, 2);
				if(kolecko){
					ko9.setVisibility(View.VISIBLE);
				}
				else{
					kr9.setVisibility(View.VISIBLE);
				}
			 	break;

		default:
			break;
		}
		
		
		// The win check comes before the draw check, so a winning ninth move counts as a win.
		if(m_hrac.Vyhra()){
			
			// The user holds crosses when kolecko is false, so the cross line drawing is used; the
			// computer's win below picks the drawings the other way round.
			if(!kolecko)VyhraKriz(m_hrac.GetNaklonVyhry(),m_hrac.GetKdeVyhra());
			else{VyhraKruh(m_hrac.GetNaklonVyhry(),m_hrac.GetKdeVyhra());}
			vyher++;
			if(jazyk.equals("cs")){
			vyhertxt.setText("Výher : "+vyher);
			}
			else{
				vyhertxt.setText("Wins : "+vyher);
			}
			// konec is set before the timer starts, so taps during the one-second pause are
			// ignored.
			konec=true;
			// With a total of 1000 ms, onFinish clears the board and calls Konec one second after
			// the winning move.
			new CountDownTimer(1000,1000){
				@Override
				public void onTick(long millisUntilFinished) {}
			@Override
			public void onFinish() {
				Vymaz();
				Konec();
			}
			}.start();
		}
			else{
				// The board is full and nobody has won, so the round ends without changing either
				// count.
				if(Nerozhodne()){
					konec=true;
					// A draw waits only 700 ms before the restart; onTick does nothing.
					new CountDownTimer(700,1000){
						@Override
						public void onTick(long millisUntilFinished) {}
					@Override
					public void onFinish() {
						Vymaz();
						Konec();
							}
						}.start();}
				else 
				{
					// The computer moves only while the game is still open after the user's move.
					KoloPocitac();
					if(m_pocitac.Vyhra()){
						konec=true;
						// The computer plays the opposite symbol, so when the user has circles,
						// its winning line uses the cross drawings.
						if(kolecko)
							VyhraKriz(m_pocitac.GetNaklonVyhry(),m_pocitac.GetKdeVyhra());
						else{VyhraKruh(m_pocitac.GetNaklonVyhry(),m_pocitac.GetKdeVyhra());}
						// A computer win is counted as a loss for the user and shown in the label
						// at once.
						proher++;
						if(jazyk.equals("cs")){
						prohertxt.setText("Proher : "+proher);
						}
						else{
							prohertxt.setText("Losses : "+proher);
						}
						new CountDownTimer(1000,1000){
							@Override
							public void onTick(long millisUntilFinished) {}
							@Override
							public void onFinish() {
								Vymaz();
								Konec();
							}
							}.start();
					}
					else{
						// This draw check runs again after the computer's move, which may have
						// filled the last free cell.
						if(Nerozhodne()){
							konec=true;
							new CountDownTimer(700,1000){
								@Override
								public void onTick(long millisUntilFinished) {}
								@Override
								public void onFinish() {
									Vymaz();
									Konec();
								}
							}.start();
						}
					}
				}
			}
			// The user's cell is added after the computer's cells were added in GrafikaPocitac.
			// This also happens when the round has just ended.
			byli.add(policko);
		}
	}
	/**
	 * Draws a winning line of crosses. pozice must hold at least three digit characters '1'–'9'
	 * naming the cells. naklon chooses the stroke drawing: "svis", "vodo", "uhlo1" or "uhlo2".
	 */
	public void VyhraKriz(String naklon,String pozice){
		TableRow ko1t=findViewById(R.id.ko1t);
		TableRow ko2t=findViewById(R.id.ko2t);
		TableRow ko3t=findViewById(R.id.ko3t);
		TableRow ko4t=findViewById(R.id.ko4t);
		TableRow ko5t=findViewById(R.id.ko5t);
		TableRow ko6t=findViewById(R.id.ko6t);
		TableRow ko7t=findViewById(R.id.ko7t);
		TableRow ko8t=findViewById(R.id.ko8t);
		TableRow ko9t=findViewById(R.id.ko9t);
		// Exactly the first three characters of pozice are used; for example, "357" marks cells 3,
		// 5 and 7.
		for(int i=0;i<3;i++){
			char jpozice=pozice.charAt(i);
			switch (jpozice) {
			// The plain cross image is hidden so that the cell's row background, the crossed-out
			// drawing, is what shows. Vymaz later sets that background back to transparent.
			case '1':kr1.setVisibility(View.GONE);
				switch (naklon) {
				case "svis":
					ko1t.setBackgroundResource(R.drawable.krizekzas);
					break;
				case "vodo":
					ko1t.setBackgroundResource(R.drawable.krizekzas2);
					break;
				case "uhlo1":
					ko1t.setBackgroundResource(R.drawable.krizekuhlo2);
					break;
				case "uhlo2":
					ko1t.setBackgroundResource(R.drawable.krizekuhlo);
					break;
				
				}
				break;
			case '2':kr2.setVisibility(View.GONE);

				switch (naklon) {
				case "svis":
					ko2t.setBackgroundResource(R.drawable.krizekzas);
					break;
				case "vodo":
					ko2t.setBackgroundResource(R.drawable.krizekzas2);
					break;
				case "uhlo1":
					ko2t.setBackgroundResource(R.drawable.krizekuhlo2);
					break;
				case "uhlo2":
					ko2t.setBackgroundResource(R.drawable.krizekuhlo);
					break;
				}
				break;
			case '3':kr3.setVisibility(View.GONE);
				switch (naklon) {
				case "svis":
					ko3t.setBackgroundResource(R.drawable.krizekzas);
					break;
				case "vodo":
					ko3t.setBackgroundResource(R.drawable.krizekzas2);
					break;
				case "uhlo1":
					ko3t.setBackgroundResource(R.drawable.krizekuhlo2);
					break;
				case "uhlo2":
					ko3t.setBackgroundResource(R.drawable.krizekuhlo);
					break;
				}
				break;
			case '4':kr4.setVisibility(View.GONE);
				switch (naklon) {
				case "svis":
					ko4t.setBackgroundResource(R.drawable.krizekzas);
					break;
				case "vodo":
					ko4t.setBackgroundResource(R.drawable.krizekzas2);
					break;
				case "uhlo1":
					ko4t.setBackgroundResource(R.drawable.krizekuhlo2);
					break;
				case "uhlo2":
					ko4t.setBackgroundResource(R.drawable.krizekuhlo);
					break;
				}
				break;
			case '5':kr5.setVisibility(View.GONE);
				switch (naklon) {
				case "svis":
					ko5t.setBackgroundResource(R.drawable.krizekzas);
					break;
				case "vodo":
					ko5t.setBackgroundResource(R.drawable.krizekzas2);
					break;
				case "uhlo1":
					ko5t.setBackgroundResource(R.drawable.krizekuhlo2);
					break;
				case "uhlo2":
					ko5t.setBackgroundResource(R.drawable.krizekuhlo);
					break;
				}
				break;
			case '6':kr6.setVisibility(View.GONE);
				switch (naklon) {
				case "svis":
					ko6t.setBackgroundResource(R.drawable.krizekzas);
					break;
				case "vodo":
					ko6t.setBackgroundResource(R.drawable.krizekzas2);
					break;
				case "uhlo1":
					ko6t.setBackgroundResource(R.drawable.krizekuhlo2);
					break;
				case "uhlo2":
					ko6t.setBackgroundResource(R.drawable.krizekuhlo);
					break;
				}
				break;
			case '7':kr7.setVisibility(View.GONE);
				switch (naklon) {
				case "svis":
					ko7t.setBackgroundResource(R.drawable.krizekzas);
					break;
				case "vodo":
					ko7t.setBackgroundResource(R.drawable.krizekzas2);
					break;
				case "uhlo1":
					ko7t.setBackgroundResource(R.drawable.krizekuhlo2);
					break;
				case "uhlo2":
					ko7t.setBackgroundResource(R.drawable.krizekuhlo);
					break;
				}
				break;
			case '8':kr8.setVisibility(View.GONE);
				switch (naklon) {
				case "svis":
					ko8t.setBackgroundResource(R.drawable.krizekzas);
					break;
				case "vodo":
					ko8t.setBackgroundResource(R.drawable.krizekzas2);
					break;
				case "uhlo1":
					ko8t.setBackgroundResource(R.drawable.krizekuhlo2);
					break;
				case "uhlo2":
					ko8t.setBackgroundResource(R.drawable.krizekuhlo);
					break;
				}
				break;
			case '9':kr9.setVisibility(View.GONE);
				switch (naklon) {
				case "svis":
					ko9t.setBackgroundResource(R.drawable.krizekzas);
					break;
				case "vodo":
					ko9t.setBackgroundResource(R.drawable.krizekzas2);
					break;
				case "uhlo1":
					ko9t.setBackgroundResource(R.drawable.krizekuhlo2);
					break;
				case "uhlo2":
					ko9t.setBackgroundResource(R.drawable.krizekuhlo);
					break;
				}
				break;
		
			default:
				break;
			}
		}
	}
	/**
	 * Same as VyhraKriz, but for circles: it hides ko images and uses the circle line drawings.
	 */
	public void VyhraKruh(String naklon,String pozice){
	TableRow	ko1t=findViewById(R.id.ko1t);
		TableRow ko2t=findViewById(R.id.ko2t);
		TableRow ko3t=findViewById(R.id.ko3t);
		TableRow ko4t=findViewById(R.id.ko4t);
		TableRow ko5t=findViewById(R.id.ko5t);
		TableRow ko6t=findViewById(R.id.ko6t);
		TableRow ko7t=findViewById(R.id.ko7t);
		TableRow ko8t=findViewById(R.id.ko8t);
		TableRow ko9t=findViewById(R.id.ko9t);
		for(int i=0;i<3;i++){
			char jpozice=pozice.charAt(i);
			switch (jpozice) {
			case '1':ko1.setVisibility(View.GONE);
				switch (naklon) {
				case "svis":
					ko1t.setBackgroundResource(R.drawable.koleckozas);
					break;
				case "vodo":
					ko1t.setBackgroundResource(R.drawable.koleckozas2);
					break;
				case "uhlo1":
					ko1t.setBackgroundResource(R.drawable.koleckouhlo2);
					break;
				case "uhlo2":
					ko1t.setBackgroundResource(R.drawable.koleckouhlo);
					break;
				
				}
				break;
			case '2':ko2.setVisibility(View.GONE);

				switch (naklon) {
				case "svis":
					ko2t.setBackgroundResource(R.drawable.koleckozas);
					break;
				case "vodo":
					ko2t.setBackgroundResource(R.drawable.koleckozas2);
					break;
				case "uhlo1":
					ko2t.setBackgroundResource(R.drawable.koleckouhlo2);
					break;
				case "uhlo2":
					ko2t.setBackgroundResource(R.drawable.koleckouhlo);
					break;
				}
				break;
			case '3':ko3.setVisibility(View.GONE);
				switch (naklon) {
				case "svis":
					ko3t.setBackgroundResource(R.drawable.koleckozas);
					break;
				case "vodo":
					ko3t.setBackgroundResource(R.drawable.koleckozas2);
					break;
				case "uhlo1":
					ko3t.setBackgroundResource(R.drawable.koleckouhlo2);
					break;
				case "uhlo2":
					ko3t.setBackgroundResource(R.drawable.koleckouhlo);
					break;
				}
				break;
			case '4':ko4.setVisibility(View.GONE);
				switch (naklon) {
				case "svis":
					ko4t.setBackgroundResource(R.drawable.koleckozas);
					break;
				case "vodo":
					ko4t.setBackgroundResource(R.drawable.koleckozas2);
					break;
				case "uhlo1":
					ko4t.setBackgroundResource(R.drawable.koleckouhlo2);
					break;
				case "uhlo2":
					ko4t.setBackgroundResource(R.drawable.koleckouhlo);
					break;
				}
				break;
			case '5':ko5.setVisibility(View.GONE);
				switch (naklon) {
				case "svis":
					ko5t.setBackgroundResource(R.drawable.koleckozas);
					break;
				case "vodo":
					ko5t.setBackgroundResource(R.drawable.koleckozas2);
					break;
				case "uhlo1":
					ko5t.setBackgroundResource(R.drawable.koleckouhlo2);
					break;
				case "uhlo2":
					ko5t.setBackgroundResource(R.drawable.koleckouhlo);
					break;
				}
				break;
			case '6':ko6.setVisibility(View.GONE);
				switch (naklon) {
				case "svis":
					ko6t.setBackgroundResource(R.drawable.koleckozas);
					break;
				case "vodo":
					ko6t.setBackgroundResource(R.drawable.koleckozas2);
					break;
				case "uhlo1":
					ko6t.setBackgroundResource(R.drawable.koleckouhlo2);
					break;
				case "uhlo2":
					ko6t.setBackgroundResource(R.drawable.koleckouhlo);
					break;
				}
				break;
			case '7':ko7.setVisibility(View.GONE);
				switch (naklon) {
				case "svis":
					ko7t.setBackgroundResource(R.drawable.koleckozas);
					break;
				case "vodo":
					ko7t.setBackgroundResource(R.drawable.koleckozas2);
					break;
				case "uhlo1":
					ko7t.setBackgroundResource(R.drawable.koleckouhlo2);
					break;
				case "uhlo2":
					ko7t.setBackgroundResource(R.drawable.koleckouhlo);
					break;
				}
				break;
			case '8':ko8.setVisibility(View.GONE);
				switch (naklon) {
				case "svis":
					ko8t.setBackgroundResource(R.drawable.koleckozas);
					break;
				case "vodo":
					ko8t.setBackgroundResource(R.drawable.koleckozas2);
					break;
				case "uhlo1":
					ko8t.setBackgroundResource(R.drawable.koleckouhlo2);
					break;
				case "uhlo2":
					ko8t.setBackgroundResource(R.drawable.koleckouhlo);
					break;
				}
				break;
			case '9':ko9.setVisibility(View.GONE);
				switch (naklon) {
				case "svis":
					ko9t.setBackgroundResource(R.drawable.koleckozas);
					break;
				case "vodo":
					ko9t.setBackgroundResource(R.drawable.koleckozas2);
					break;
				case "uhlo1":
					ko9t.setBackgroundResource(R.drawable.koleckouhlo2);
					break;
				case "uhlo2":
					ko9t.setBackgroundResource(R.drawable.koleckouhlo);
					break;
				}
				break;
		
			default:
				break;
			}
		}
	}
	/**
	 * The first argument is the row index 0–2 and the second the column index, as Zadat passes
	 * them.
	 */
	public void KoloHrac(int svis,int vodo){
		m_hrac.PridatDoPole(svis, vodo);
	}
	/**
	 * pole is the computer's own array, not a copy, so SetPole(pole) keeps its move. If that move
	 * already wins, nothing is drawn here; Zadat then shows the line through VyhraKriz or
	 * VyhraKruh. The order of attempts is KrokKVyhre, then Pozor, then a random move.
	 */
	public void KoloPocitac(){
		int[][] pole=m_pocitac.GetPole();
		if(m_pocitac.KrokKVyhre()){
			if(m_pocitac.Vyhra())m_pocitac.SetPole(pole);
				else{
					GrafikaPocitac(m_pocitac.GetPole());
				}
		}
		else{
			if(m_pocitac.Pozor()){
			if(m_pocitac.Vyhra())m_pocitac.SetPole(pole);
				else{
					GrafikaPocitac(m_pocitac.GetPole());
				}
			}
			else{
					// The random move runs only if the computer has not already won, and it is
					// drawn at once.
					if(!m_pocitac.Vyhra()){
					m_pocitac.NahodneDani();
					GrafikaPocitac(m_pocitac.GetPole());
					}
			}
		}

	}
	/**
	 * Scans the computer's whole grid, where 1 marks its cells. Every computer cell is shown
	 * again, not just the newest one.
	 */
	public void GrafikaPocitac(int[][] pole){
		 for(int i=0;i<3;++i){
			 for(int j=0;j<3;++j){
				 if(pole[i][j]==1){
					 if(i==0&&j==0){
							
							// The computer's mark is the opposite of the user's: crosses when
							// kolecko is true.
							if(kolecko){
							kr1.setVisibility(View.VISIBLE);
							}
							else{
								ko1.setVisibility(View.VISIBLE);
							}
							// Cells from earlier turns are added again on each call, so byli may
							// hold duplicates; Zadat only tests membership.
							byli.add(1);
						}
						 if(i==0&&j==1){
							
							if(kolecko){
							kr2.setVisibility(View.VISIBLE);
							}
							else{
								ko2.setVisibility(View.VISIBLE);
							}
							byli.add(2);
						}
						 if(i==0&&j==2){
							
							if(kolecko){
							kr3.setVisibility(View.VISIBLE);
							}
							else{
								ko3.setVisibility(View.VISIBLE);
							}
							byli.add(3);
						}
						 if(i==1&&j==0){
							
							if(kolecko){
							kr4.setVisibility(View.VISIBLE);
							}
							else{
								ko4.setVisibility(View.VISIBLE);
							}
							byli.add(4);
						}
						 if(i==1&&j==1){
							
							if(kolecko){
							kr5.setVisibility(View.VISIBLE);
							}
							else{
								ko5.setVisibility(View.VISIBLE);
							}
							byli.add(5);
						}
						 if(i==1&&j==2){
							
							if(kolecko){
							kr6.setVisibility(View.VISIBLE);
							}
							else{
								ko6.setVisibility(View.VISIBLE);
							}
							byli.add(6);
						}
						 if(i==2&&j==0){
							
							if(kolecko){
							kr7.setVisibility(View.VISIBLE);
							}
							else{
								ko7.setVisibility(View.VISIBLE);
							}
							byli.add(7);
						}
						 if(i==2&&j==1){
							
							if(kolecko){
							kr8.setVisibility(View.VISIBLE);
							}
							else{
								ko8.setVisibility(View.VISIBLE);
							}
							byli.add(8);
						}
						 if(i==2&&j==2){
							
							if(kolecko){
							kr9.setVisibility(View.VISIBLE);
							}
							else{
								ko9.setVisibility(View.VISIBLE);
							}
							byli.add(9);
						}
				 }		
			 }
		 }
	}
	/**
	 * Ends the game: it saves both counts and replaces this activity with a new instance that has
	 * a fresh board, byli and konec.
	 */
	public void Konec(){
		TableRow tab=findViewById(R.id.Starttable);
		tab.setVisibility(View.VISIBLE);
		// The counts must be written here, because the new instance reads them back from the files
		// in onCreate.
		NapisDoVyher(vyher);
		NapisDoProher(proher);
		Intent NovaActivita=new Intent(this,Hra.class);
		// NO_ANIMATION makes the restart look like an in-place board reset.
		NovaActivita.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(NovaActivita);
		finish();
		
		// finish only schedules the closing, so Vymaz still runs on this instance's views.
		Vymaz();
	}
	/**
	 * Returns true only when every cell belongs to one side and neither side has won.
	 */
	public boolean Nerozhodne(){
		boolean vys=true;
		for(int i=0;i<3;i++)for(int j=0;j<3;j++){
			// A single cell that is not 1 in either grid makes vys false; for example, eight
			// filled cells give false.
			if (!(m_hrac.GetPole()[i][j]==1)&&!(m_pocitac.GetPole()[i][j]==1))vys=false;
		}
		if(m_pocitac.Vyhra()||m_hrac.Vyhra())vys=false;
	return vys;	
	}
	/**
	 * Hides the start table and pads the board layout; setPadding takes raw pixels, 22 horizontal
	 * and 17 vertical.
	 */
	public void Start(View v){
		TableRow tab=findViewById(R.id.Starttable);
		tab.setVisibility(View.GONE);
		LinearLayout lin=findViewById(R.id.tictactoe);
		lin.setPadding(22, 17, 22, 17);
	}
	/**
	 * ko1–ko9 are the circle images for cells 1–9, and kr1–kr9 the cross images. Each cell has one
	 * image of each kind.
	 */
	private ImageView ko1;
	private ImageView ko2;
	private ImageView ko3;
	private ImageView ko4;
	private ImageView ko5;
	private ImageView ko6;
	private ImageView ko7;
	private ImageView ko8;
	private ImageView ko9;
	private ImageView kr1;
	private ImageView kr2;
	private ImageView kr3;
	private ImageView kr4;
	private ImageView kr5;
	private ImageView kr6;
	private ImageView kr7;
	private ImageView kr8;
	private ImageView kr9;
	/**
	 * zvolko and zvolkr are the two symbol-choice images; the chosen one shows its highlighted
	 * drawing.
	 */
	private ImageView zvolko;
	private ImageView zvolkr;
	private TextView vyhertxt;
	private TextView prohertxt;
	/**
	 * Win and loss counts, loaded from the files in onCreate and saved in Konec.
	 */
	private int proher;
	private int vyher;
	/**
	 * The user's symbol: true means circles for the user and crosses for the computer.
	 */
	private boolean kolecko;
	private final Hrac m_hrac=new Hrac();
	/**
	 * m_pocitac is constructed with m_hrac. Nerozhodne reads both grids to decide a draw.
	 */
	private final Pocitac m_pocitac= new Pocitac(m_hrac);
	/**
	 * Numbers 1–9 of the cells already taken by either side; Zadat refuses a cell found here.
	 */
	private ArrayList<Integer> byli=new ArrayList<Integer>();
	/**
	 * Set when a round ends, and it blocks the cell handlers until the new instance starts with
	 * false.
	 */
	private boolean konec=false;
	/**
	 * Language code from the default locale, compared with "cs" for every label text.
	 */
	private String jazyk;
}
