/*
 * Shows a splash layout for two seconds, then starts MainActivity and finishes itself, so Back
 * from MainActivity does not return here.
 */
package com.selrolin.nationalcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class first extends Activity {
   

    @Override
	public void onCreate(Bundle saveInstanceState) {
		 super.onCreate(saveInstanceState);
		 setContentView(R.layout.first_layout);

		new Handler().postDelayed(new Runnable(){ 
		@Override 
						public void run() { 

		Intent mainIntent = new Intent(first.this,MainActivity.class); 
		first.this.startActivity(mainIntent); 
		first.this.finish(); 
						} 
		}, 2000); 
	
	
	}
}
