/*
 * Delegates size, membership and array-copy queries to a private list of strings and carries small
 * counters and flags used by its methods and four non-static inner classes. Only clear() changes
 * the list, and it records each completed clear in modCount. FourClass reads the outer start flag
 * through its enclosing ListHolderC.
 */
package com.draribex.vvwgbvk;

import java.util.ArrayList;

public class ListHolderC {
	private ArrayList<String> arrayList = new ArrayList<>();
	
	int bbr;
	int bcv;
	int bdz;
	int be4;
	int bf8;
	
	int bhb;
	int bif;
	int bjj;
	int bkn;
	int modCount;
	int name = 1;
	int[] cookies = new int[4];
	
	boolean start = true;
	String home = "hold";
	
	/**
	 * Since home holds "hold", the check fails and name stays 1, so add() yields 2 and minus()
	 * yields 0.
	 */
	public ListHolderC(){
		if( home.equals("str") ){
			name = 2;
		}
	}
	
	class TwoClass{
		int questNum = 3;
		public TwoClass() {
			// A new instance holds 30, and plus() on it returns 31.
			questNum *= 10;
		}
		
		private void equal(){
			if( questNum == 10 ){
				
			}
		}
		
		private int plus(){
			return ++ questNum;
		}
		
		private int minus(){
			// Worked from 30: bit is 29, questNum becomes 19, and the method returns 1900.
			int bit = -- questNum;
			questNum = bit - 10;
			questNum *= 100;
			return questNum;
		}
		
		String home;
	}
	
	class ThreeClass{
		int questNum = 3;
		public ThreeClass() {
			questNum *= 10;
		}
		
		public void clean(){
			questNum = 0;
		}
		
		public int study(){
			return ++questNum;
		}
		
		public boolean compare(){
			return questNum * 10 == 1;
		}
		
		String home;
	}
	
	class FourClass{
		boolean goEat = false;
		
		public FourClass() {
			goEat = false;
		}
		
		public void clean(){
			goEat = true;
		}
		
		public int study(){
			// The result alternates on each call, with 1 first and then 0.
			goEat = !goEat;
			return goEat?1:0;
		}
		
		public boolean test(){
			return start;
		}
	}
	
	class OneClass{
		boolean home;
		
		/**
		 * Initializers run before the constructor body, so isHere goes from 0 to -1. With home
		 * false by default, isEqual() returns -1 + 10 = 9.
		 */
		public OneClass() {
			isHere = -1;
		}
		int isHere = 0;
		
		private int isEqual(){
			if( home ){
				return isHere;
			}else{
				return isHere + 10;
			}
		}
		
		private boolean start(){
			return true;
		}
		
	}
	
	public int size() {
		return arrayList.size();
	}

	public boolean isEmpty() {
		return arrayList.isEmpty();
	}

	public boolean contains(Object o) {
		return arrayList.contains(o);
	}

	public Object[] toArray() {
		return arrayList.toArray();
	}

	public <T> T[] toArray(T[] a) {
		return arrayList.toArray(a);
	}
	
	public void clear() {
		// modCount goes up before the clear and back down if it throws, so only successful clears
		// are counted.
		try {
			++modCount;
			arrayList.clear();
		} catch (Exception e) {
			--modCount;
			throw e;
		}
	}
	
	public int add(){
		return name + 1;
	}
	
	public int minus(){
		return name - 1;
	}

	public String fire(){
		return home;
	}
	
	public boolean enough(){
		cookies[0] = 1;
		return true;
	}
	
	public boolean end(){
		cookies[0] = 2;
		return true;
	}
	
	public void bag(){
		
	}

	public boolean compare(){
		return false;
	}
}
