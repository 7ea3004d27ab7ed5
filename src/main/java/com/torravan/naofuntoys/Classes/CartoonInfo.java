/*
 * Plain value holder for one cartoon row: name, key and numeric ID.
 */
package com.torravan.naofuntoys.Classes;

public class CartoonInfo {
	public String Name ;
	public String Key ;
	public int ID;
	public CartoonInfo(String name,String key,int id)
	{
		Name=name;
		Key=key;
		ID=id;
	}
	
}
