/*
 * Checks a ten-digit national code typed by the user and shows a correct or wrong image. The first
 * nine digits are weighted 10 down to 2, summed and reduced modulo 11. The tenth digit must equal
 * the remainder when it is below 2, and 11 minus the remainder otherwise. Splash and AppList live
 * in static fields, so they are built once across activity recreations; Splash is shown on exit
 * and AppList from a button.
 */
package com.selrolin.nationalcode;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.pelrovan.list.AppList;
import com.pelrovan.splash.Splash;

public class MainActivity extends Activity {

	Button btnclose,btnsayer;
	static EditText edtnumber;
	ImageView img;

	/**
	 * Static so it outlives the activity. Setting it to null after Display makes the next onCreate
	 * build a fresh one.
	 */
	static Splash splash;
	static AppList applist;

	@Override
	public void onBackPressed() 
	{
		splash.Display();
		splash=null;
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		if (null == splash) {
		    splash = new Splash(this);
		    splash.set_identity("1");
		} 
		
		if (null == applist) {
			applist = new AppList(this);
			applist.set_identity("1");
		} 
		

		btnclose = (Button) findViewById(R.id.btnclose);
		btnsayer = (Button) findViewById(R.id.btnsayer);
		btnclose.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				splash.Display();
				splash=null;

				finish();

		}});
		btnsayer.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				applist.Display();
			}});
		edtnumber = (EditText) findViewById(R.id.edtnumber);
		InputFilter[] filterArray = new InputFilter[1];
		// Caps the input at ten characters, so the else branch below runs only on exactly ten.
		filterArray[0] = new InputFilter.LengthFilter(10);
		edtnumber.setFilters(filterArray);

		img = (ImageView) findViewById(R.id.img);

		Button btnok = (Button) findViewById(R.id.btnok);  //برای چک کردن کد ملی

		btnok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) 
			{

				if(edtnumber.getText().length()<10)
				{ 
					if(edtnumber.getText().length()==0)
						Toast.makeText(getApplicationContext(), "ابتدا کد ملی خود را وارد کنید.", Toast.LENGTH_LONG).show();
					else
						Toast.makeText(getApplicationContext(), "کد ملی باید 10 رقمی باشد.", Toast.LENGTH_LONG).show();
				}
				else
				{

					if(edtnumber.getText().length()>0&&!edtnumber.getText().toString().equals(null)&&!edtnumber.getText().toString().equals(""))
					{
						// Example: for 1234567891 the sum is 10+18+24+28+30+30+28+24+18 = 210, and
						// 210 % 11 = 1.
						int sum=
								Integer.parseInt(edtnumber.getText().toString().substring(0, 0+1))*10
								+Integer.parseInt(edtnumber.getText().toString().substring(1, 1+1))*9
								+Integer.parseInt(edtnumber.getText().toString().substring(2, 2+1))*8
								+Integer.parseInt(edtnumber.getText().toString().substring(3, 3+1))*7
								+Integer.parseInt(edtnumber.getText().toString().substring(4, 4+1))*6
								+Integer.parseInt(edtnumber.getText().toString().substring(5, 5+1))*5
								+Integer.parseInt(edtnumber.getText().toString().substring(6, 6+1))*4
								+Integer.parseInt(edtnumber.getText().toString().substring(7, 7+1))*3
								+Integer.parseInt(edtnumber.getText().toString().substring(8, 8+1))*2;
						int R=sum%11; //برای محاسبه باقی مانده تقسیم بر عدد 11

						// Continuing the example, R is 1, so the tenth digit must be 1, and
						// 1234567891 shows the correct image.
						if(R<2)//R=0 یا R=1
						{
							if(edtnumber.getText().toString().substring(9, 9+1).equals(R+""))
								img.setBackgroundResource(com.selrolin.nationalcode.R.drawable.correct);
							else img.setBackgroundResource(com.selrolin.nationalcode.R.drawable.wrong);
						}
						else//R>=2
						{

							// For 0000000019 the sum is 2 and R is 2, so the check digit must be
							// 11 - 2 = 9.
							if(edtnumber.getText().toString().substring(9, 9+1).equals((11-R)+""))
								img.setBackgroundResource(com.selrolin.nationalcode.R.drawable.correct);
							else img.setBackgroundResource(com.selrolin.nationalcode.R.drawable.wrong);
						}
					}
				}
			}
		}); 
	}
}
