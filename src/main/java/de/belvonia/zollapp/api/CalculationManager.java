/*
 * Computes customs duty and import VAT for a list of articles, and checks slider inputs for
 * special products against free amounts. calculateTax runs each calculation on a CalculationTask,
 * which is an AsyncTask. Starting a new task flags every task still in calcQueue to skip, and a
 * finished task is removed from the queue before its callback fires. In the background, the task
 * goes through every subset of items to find the highest total not above maxAbs, keeping its
 * search state in the manager's freeArticles, tempFreeArticles and articleListTempValue fields. It
 * then prices the remaining items either at the flat rate or item by item. The slider methods turn
 * rule values from SpecialRuleHelper into percentages or raw sums, depending on whether the
 * selected country is in the EU.
 */
package de.belvonia.zollapp.api;

import android.os.AsyncTask;

import com.pririnia.android.internal.helper.DoubleHelper;

import de.belvonia.zollapp.Constants;
import de.belvonia.zollapp.domain.Article;
import de.belvonia.zollapp.domain.CalculationItem;
import de.belvonia.zollapp.domain.CalculationLoader;
import de.belvonia.zollapp.domain.CalculationResult;
import de.belvonia.zollapp.domain.ProductGroup;
import de.belvonia.zollapp.domain.Slider;
import de.belvonia.zollapp.helper.SpecialRuleHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public final class CalculationManager {
	
	/**
	 * Tasks started by calculateTax, keyed by their random uuid; an entry is removed only in
	 * processValue.
	 */
	private HashMap<String, CalculationTask> calcQueue;
	/**
	 * The best subset found so far by the search; doInBackground sets it back to null once the
	 * duty-free flags are applied.
	 */
	private List<CalculationItem> freeArticles;
	/**
	 * Items on the current recursion path of addArticleValue, with articleListTempValue holding
	 * their summed euro amount.
	 */
	private List<CalculationItem> tempFreeArticles;
	private Double articleListTempValue;

	private DateFormat dateFormat;



	public CalculationManager() {
		super();
		this.calcQueue = new HashMap<String, CalculationManager.CalculationTask>();
		this.dateFormat = new SimpleDateFormat("HH:mm:ss");

	}

	/**
	 * Counts the calls addArticleValue makes for n items: every call that is not a leaf branches
	 * twice, so the tree has 2^(n+1) - 1 nodes, e.g. n = 3 gives 15. The task uses this as the
	 * loader's total for progress.
	 */
	public static long calculateNumberOfRecursionCalls(long n) {
		return (long) Math.pow(2, (n + 1)) - 1;
	}

	
	interface CalculationManagerCallBack {
		public void calculationCompleted(CalculationResult calculationResult);
	}

	interface CalculationManagerUpdateCallback {
		public void calculationUpdate(CalculationLoader loader);
	}


	public void calculateTax(List<Article> filteredArticles, Double maxAbs, Boolean specialZone, Boolean calcZoll, Boolean calcEuSt,
							 CalculationManagerCallBack caller, CalculationManagerUpdateCallback updateCaller) {
		CalculationTaskParams params = new CalculationTaskParams(maxAbs, specialZone, calcZoll, calcEuSt);
		CalculationTask task = new CalculationTask(getCalculationItems(filteredArticles), caller, updateCaller);

		// Only the newest result is wanted, so every task still queued is told to stop and its
		// doInBackground returns null instead of a result.
		if (calcQueue.size()>0) {
			for (CalculationTask calcTask : calcQueue.values()) {
				calcTask.setSkipCalculationExpected(true);
			}
		}

		task.execute(params);
		calcQueue.put(task.uuid, task); // keep track of running tasks so that later calls can skip them
	}

	/**
	 * Sums the euro amounts of the articles' calculation items without starting a task; an empty
	 * list gives 0.
	 */
	public Double calculateSumForAmount(List<Article> filteredArticles) {
		List<CalculationItem> calculationItems = getCalculationItems(filteredArticles);
		Double sumForAmount = 0D;
		for (CalculationItem calculationItem : calculationItems) {
			sumForAmount += calculationItem.getEuroAmount();
		}
		return sumForAmount;
	}

	private List<CalculationItem> getCalculationItems(List<Article> filteredArticles) {
		List<CalculationItem> items = new ArrayList<CalculationItem>();
		for (Article article : filteredArticles) {
			items.add(article.getCalculationItem());
		}
		return items;
	}

	/**
	 * Runs from onPostExecute. A task missing from the queue raises an AssertionError before its
	 * delegate is called; a skipped task still arrives here, and its delegate receives null.
	 */
	private void processValue(CalculationTask calculationTask, CalculationResult calculationResult) {
		Integer sizeBefore = calcQueue.size();
		calcQueue.remove(calculationTask.uuid);
		if (calcQueue.size() == sizeBefore) throw new AssertionError("invalid size");
		Timber.d("calcQueue size: " + calcQueue.size());
		calculationTask.delegate.calculationCompleted(calculationResult);
	}

	private void processUpdates(CalculationTask calculationTask) {
		calculationTask.updateDelegate.calculationUpdate(calculationTask.loader);
	}

	/**
	 * Gives one free-amount verdict per product group, built from the user's sliders for available
	 * products; the order follows HashMap iteration, so it is not fixed.
	 */
	List<Constants.SpecialProductFreeAmount> getSpecialProductFreeAmounts() {
		List<Constants.SpecialProductFreeAmount> result = new ArrayList<>();

		List<Slider> userSliders = LibraryAPI.getInstance().getSliderListForAvailableProducts(LibraryAPI.getInstance().getUserSlider());
		Map<String, List<Slider>> sliderHashMap = CalculationManager.groupSliders(userSliders);

		for (Map.Entry<String, List<Slider>> entry : sliderHashMap.entrySet()) {
			Constants.SpecialProductFreeAmount productFreeAmount = LibraryAPI.getInstance().calculateSpecialProduct(entry.getValue());
			result.add(productFreeAmount);
		}

		return result;
	}

	/**
	 * Buckets sliders by product group id, keeping each bucket in input order; an empty list gives
	 * an empty map.
	 */
	public static Map<String,List<Slider>> groupSliders(List<Slider> sliderList)
	{
		Map<String,List<Slider>> sliderHashMap = new HashMap<String,List<Slider>>() ;
		for (Slider slider : sliderList)
		{
			if (!sliderHashMap.containsKey(slider.getProduct_group_id()))
			{
				List<Slider> list = new ArrayList<Slider>();
				list.add(slider);
				sliderHashMap.put(slider.getProduct_group_id(),list);
			}
			else
			{
				List<Slider> list = sliderHashMap.get(slider.getProduct_group_id());
				if (list != null) {
					list.add(slider);
					sliderHashMap.put(slider.getProduct_group_id(), list);
				}
			}
		}
		return sliderHashMap;
	}



	/**
	 * Outside the EU, each slider adds a percentage of its rule value with max 100: alcohol groups
	 * go through getSlidedSumWithGroup, all others through getSlidedSumNoGroup. Inside the EU, raw
	 * slider values are added. A null isEu throws on unboxing.
	 */
	public double getSlideValue(List<Slider> sliders)
	{
		Integer isEu = LibraryAPI.getInstance().getSelectedCountry().isEu();
		double sum = 0;

		if (isEu != 1) {
			for (Slider slider : sliders) {
				ProductGroup pg = LibraryAPI.getInstance().getProductGroupFor(slider.getProduct_group_id());

				if (pg != null && pg.getType().equals(Constants.SpecialProductType.ALCOHOL.getType())) {
					sum = getSlidedSumWithGroup(sum, 100.0d, slider);
				} else {
					sum = getSlidedSumNoGroup(sum, 100.0d, slider);
				}
			}
		} else {
			double factor = 1;
			for (Slider slider : sliders) {
				double doubleForRule = SpecialRuleHelper.doubleForSliderAndRule(slider, "special_zone_slider_to_value");
				// Uses the same scaling as getMaxEuProgress, so this sum and its maximum share
				// units; e.g. value 0.3 with rule 0.5 adds 300.
				if (doubleForRule <= 1) {
					factor = 1000d; // scale sliders with a small rule value up
				} else {
					factor = 1d;
				}
				sum += (slider.getSliderValue() * factor);
			}
		}

		return sum;
	}


	/**
	 * For calc group 2, the rule value is divided by the slider interval and by 2, and the slider
	 * value is halved. The ratio is then divided by 3 and scaled to max. Example: rule 1, group 1,
	 * value 0.6, max 100 adds 20.
	 */
	public double getSlidedSumWithGroup(double sum, double max, Slider slider)
	{
		double interval = 0;
		double tmpValue = 0;

			interval = SpecialRuleHelper.doubleForSliderAndRule(slider, "special_zone_slider_to_value");


			if (slider.getCalc_group() == 2) {
				interval /= slider.getInterval();
				interval /= 2;
				tmpValue += slider.getSliderValue() / 2;
			} else {
				tmpValue += slider.getSliderValue();
			}
		double amount = tmpValue / interval;
		sum += amount / 3f * max;

		return sum;

	}

	/**
	 * Upper bound for the EU branch of getSlideValue: rule values of at most 1 are scaled by 1000,
	 * others are kept, and all are summed and truncated to int; rules 0.5 and 200 give 700.
	 */
	public int getMaxEuProgress(List<Slider> sliders) {

		double interval = 0;
		double maxAmount = 0;

		for (Slider slider : sliders) {

			interval = SpecialRuleHelper.doubleForSliderAndRule(slider, "special_zone_slider_to_value");

			if (interval <= 1) {
				interval *= 1000;
			}

			maxAmount += interval;

		}

		return (int) maxAmount;
	}


	/**
	 * Groups sliders by calc group. It returns INIT_CALCULATION when the list is empty or every
	 * value is zero, and it writes null values back onto the sliders themselves as 0. Outside the
	 * EU, a calc group whose percentages sum above 100 is outside the free amount; inside the EU,
	 * any value above its rule value is outside.
	 */
	public Constants.SpecialProductFreeAmount calculateSpecialProductFreeAmount(List<Slider> sliders) {
		List<Double> sliderValues = new ArrayList<Double>();
		Map<Integer, List<Slider>> calcGroups = new HashMap<>();

		for (Slider slider : sliders) {

			if (!calcGroups.containsKey(slider.getCalc_group()) ) {
				List<Slider> subSliders = new ArrayList<Slider>();
				subSliders.add(slider);
				calcGroups.put(slider.getCalc_group(), subSliders);
			} else {
				List<Slider> subSliders = calcGroups.get(slider.getCalc_group());
				if (subSliders != null) {
					subSliders.add(slider);
					calcGroups.put(slider.getCalc_group(), subSliders);
				}
			}


			if (slider.getSliderValue() == null) {
				slider.setSliderValue(0d);
			}
			sliderValues.add(slider.getSliderValue());
		}
		double nullCheckSum = 0;
		for (Double sliderValue : sliderValues) {
			nullCheckSum += sliderValue;
		}
		if (nullCheckSum == 0d) return Constants.SpecialProductFreeAmount.INIT_CALCULATION;

		if (calcGroups.entrySet().size() > 0) {
			Integer isEu = LibraryAPI.getInstance().getSelectedCountry().isEu();
			if (isEu != 1) {
				Double percentage = 100d;
				for (Map.Entry<Integer, List<Slider>> entry : calcGroups.entrySet())
				{
					double sum = 0;
					List<Slider> sliderList = entry.getValue();
					for (Slider slider : sliderList) {
						double max = 100;
						sum = getSlidedSumNoGroup(sum, max, slider);
					}
					// Example: two sliders in one group, each at half its rule value with interval
					// 1, give 50 + 50 = 100, which is still inside; any more is outside.
					if (sum > percentage) {
						return Constants.SpecialProductFreeAmount.OUTSIDE_FREE_AMOUNT;
					}
				}
			} else {
				for (Slider slider : sliders) {

					double doubleForRule = SpecialRuleHelper.doubleForSliderAndRule(slider, "special_zone_slider_to_value");


					Double sliderValue = slider.getSliderValue();
					if (sliderValue > doubleForRule) {
						return Constants.SpecialProductFreeAmount.OUTSIDE_FREE_AMOUNT;
					}
				}
			}
		}

		return Constants.SpecialProductFreeAmount.INSIDE_FREE_AMOUNT;
	}


	/**
	 * Adds the slider's share of its rule value, scaled to max; a null value counts as 0. An
	 * interval below 1 divides the rule value by the interval: rule 2 with interval 0.5 gives
	 * divisor 4, so value 1 adds 25 at max 100, against 50 with interval 1.
	 */
	public double getSlidedSumNoGroup(double sum, double max, Slider slider)
	{
		
		
		double tmpValue = 0;
		if (slider.getSliderValue() != null) {
			tmpValue = slider.getSliderValue();
		}
		
		double divisor = 0;
		double interval = SpecialRuleHelper.doubleForSliderAndRule(slider, "special_zone_slider_to_value");

		if (slider.getInterval() >= 1) {
			divisor = interval;
		} else {
			divisor = interval / slider.getInterval();
		}

		double amount = tmpValue / divisor;
		
		sum += amount / 1f * max;
		
		
		

		return sum;
	}




	/**
	 * One tax run. skipCalculationExpected is volatile because calculateTax sets it on the
	 * caller's thread while doInBackground reads it on a worker thread.
	 */
	private class CalculationTask extends AsyncTask<CalculationTaskParams, Void, CalculationResult> {

		private CalculationManagerCallBack delegate;
		private CalculationManagerUpdateCallback updateDelegate;

		private List<CalculationItem> calculationItems;
		/**
		 * Best subset total found so far; addArticleValue compares it with articleListTempValue at
		 * each leaf.
		 */
		private Double freeAmount;
		private volatile Boolean skipCalculationExpected = false;
		/**
		 * Last percentage published, so progress is reported only when loader.perc() rises.
		 */
		private int currentLoaderPerc = 0;
		private String uuid = UUID.randomUUID().toString();
		private CalculationLoader loader = new CalculationLoader();
		private CalculationTaskParams taskParameter;
		

		public CalculationTask(List<CalculationItem> calculationItems, CalculationManagerCallBack delegate, CalculationManagerUpdateCallback updateDelegate) {
			super();
			this.delegate = delegate;
			this.updateDelegate = updateDelegate;
			this.calculationItems = calculationItems;
		}

		public void setSkipCalculationExpected(Boolean skipCalculationExpected) {
			this.skipCalculationExpected = skipCalculationExpected;
		}

		@Override
		protected CalculationResult doInBackground(CalculationTaskParams... params) {
			// Only the first parameter object is used.
			this.taskParameter = params[0];
			
			Timber.d("calculation started. uuid: " + this.uuid);

			Double sumForAmount = 0d;
			for (CalculationItem calculationItem : calculationItems) {
				sumForAmount += calculationItem.getEuroAmount();
			}
			
			
			// The search state lives in the manager's fields, so it is reset here before each run.
			freeArticles = new ArrayList<>();
			tempFreeArticles = new ArrayList<>();
			articleListTempValue = 0D;
			freeAmount = 0D;
			Date start = new Date();
			loader.doneNow = 0d;
			// Total call count for this many items, against which loader.perc() measures doneNow.
			loader.doneStatus = calculateNumberOfRecursionCalls(calculationItems.size());
			addArticleValue(0);


			// The search returns early once flagged, so its partial result is dropped here.
			if (this.skipCalculationExpected) {
				Timber.d("+++++++++++ calulation skipped. uuid: " + this.uuid);
				return null;
			}
			
			// The best duty-free subset total is deducted, and the remainder is what gets taxed.
			Double sumForTax = sumForAmount - freeAmount;

			// Items outside the chosen subset with a non-zero foreign amount become dutiable. All
			// others, including zero-amount ones, are marked duty free. If no subset was chosen,
			// the flags stay as they came in.
			if (freeArticles!=null && freeArticles.size()>0) {
				for (CalculationItem calculationItem: calculationItems) {
					if (!freeArticles.contains(calculationItem) && calculationItem.getForeignAmount() != 0f) {
						calculationItem.setIsDutyFree(false);
					} else {
						calculationItem.setIsDutyFree(true);
					}
				}
			}
			freeArticles = null;

			
			Double tax = 0D;
			// At or below the flat-tax ceiling, one rate applies to the whole taxable sum, and
			// each dutiable item gets that rate on its own euro amount.
			if (sumForTax <= Constants.maxFlatTaxAmount) {
				tax = sumForTax * Constants.flatTaxRate;
				for (CalculationItem calculationItem : calculationItems) {
					calculationItem.setIsFlatTaxRate(true);

					if (!calculationItem.getIsDutyFree()) {
						calculationItem.setProductZollsatz(Constants.flatTaxRate);
						calculationItem.setTaxSum(calculationItem.getEuroAmount() * Constants.flatTaxRate);
						calculationItem.setTaxZollSatz(calculationItem.getTaxSum());
					}
				}
			} else {
				for (CalculationItem calculationItem : calculationItems) {
					Double amount = calculationItem.getEuroAmount();
					Double productZollsatz = calculationItem.getProductZollsatz();
					Double productEuSt = calculationItem.getProductEuSt();
					Double maxZollValue = calculationItem.getMaxZollValue();


					if (calculationItem.getIsDutyFree() == false) {
						Double taxZollSatz = amount * productZollsatz;

						// Logic: Zollwert * Zollsatz = Zollabgabe, capped at maxZollValue if one is set
						if (maxZollValue != null && maxZollValue > 0 && taxZollSatz > maxZollValue) {
							taxZollSatz = maxZollValue;
						}

						// In a special zone, the flags can switch off duty or VAT. Zeroing the
						// duty here also removes it from the VAT base below.
						if (taskParameter.getSpecialZone() && !taskParameter.getCalcZoll()) {
							taxZollSatz = 0d;

						}

						// Import VAT is charged on the amount plus duty, unless a special zone
						// charges none. Example: 100 at duty 0.1 and VAT 0.19 gives 10 + 20.9 = 30.9.
						Double taxEuSt = (amount + taxZollSatz) * productEuSt;
						if (taskParameter.getSpecialZone() && !taskParameter.getCalcEuSt()) {
							taxEuSt = 0d;
						}
						Double taxSum = taxZollSatz + taxEuSt;
						calculationItem.setTaxZollSatz(taxZollSatz);
						calculationItem.setTaxEuSt(taxEuSt);
						calculationItem.setTaxSum(taxSum);
						tax += taxSum;
					}
				}
			}
			
			// Only the final totals are rounded; per-item taxes keep full precision.
			sumForAmount = DoubleHelper.round(sumForAmount, Constants.calcDecimalPlaces);
			sumForTax = DoubleHelper.round(sumForTax, Constants.calcDecimalPlaces);
			tax = DoubleHelper.round(tax, Constants.calcDecimalPlaces);
			CalculationResult res = new CalculationResult(sumForAmount, sumForTax, tax, calculationItems);
			
			Timber.d( "------------ calculation result -------------");
			Timber.d( "sumForAmount: " + res.getSumForAmount());
			Timber.d( "sumForTax: " + res.getSumForTax());
			Timber.d( "tax: " + res.getTax());
			Timber.d( "calc duration: " + TimeUnit.MILLISECONDS.toMillis(new Date().getTime() - start.getTime()));
			

			return res;
		}

		/**
		 * Depth-first include/exclude search over the items from idx onward: each path that
		 * reaches the end is one subset. The highest total that beats the current best and is not
		 * above maxAbs becomes freeAmount and freeArticles. Each call counts towards loader
		 * progress before the skip check.
		 */
		void addArticleValue(Integer idx) {
			loader.doneNow = loader.doneNow + 1;
			loader.lEndTime = System.currentTimeMillis();
			if (loader.perc() > currentLoaderPerc) {
				currentLoaderPerc = loader.perc();
				this.publishProgress();
			}
			
			
			if (skipCalculationExpected) {
				return;
			}
			
			if (idx == calculationItems.size()) {
				// reached end of current article list
				// get temp value
				Double freeAmountTp = DoubleHelper.round(freeAmount * 100, 2) / 100.0d;
				Double tempVal = DoubleHelper.round(articleListTempValue * 100, 2) / 100.0d;
				Double maxAbs = DoubleHelper.round(taskParameter.getMaxAbs() * 100, 2) / 100.0d;

				// Strict less-than keeps the first subset found among equal totals. Example:
				// amounts 300 and 200 with maxAbs 430: 500 exceeds the cap, 300 becomes the best,
				// and 200 and 0 do not beat it.
				if (freeAmountTp < tempVal && tempVal <= maxAbs) {
					this.freeAmount = articleListTempValue;
					freeArticles = new ArrayList<CalculationItem>();
					// Copied because tempFreeArticles keeps changing as the recursion backtracks.
					for (CalculationItem item : tempFreeArticles) {
						freeArticles.add(item);
					}
				}
				return;
			}

			CalculationItem tmp = calculationItems.get(idx);
			tempFreeArticles.add(tmp);
			articleListTempValue += tmp.getEuroAmount();
			// recursion
			addArticleValue(idx + 1);

			// Backtrack: undo the include step, so the second call explores the subsets without
			// this item.
			int oldIdx = tempFreeArticles.indexOf(tmp);
			tempFreeArticles.remove(oldIdx);
			articleListTempValue -= tmp.getEuroAmount();

			// recursion
			addArticleValue(idx + 1);

		}

		@Override
		protected void onPostExecute(CalculationResult result) {
			super.onPostExecute(result);
			processValue(this, result);
		}
		
		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
			processUpdates(this);
		}

	}

	/**
	 * Inputs for one run: maxAbs caps the duty-free subset, and the three flags steer the
	 * special-zone rules in doInBackground, where they are unboxed and so must not be null.
	 */
	private class CalculationTaskParams {
		private Double maxAbs;
		private Boolean specialZone;
		private Boolean calcZoll;
		private Boolean calcEuSt;

		public CalculationTaskParams(Double maxAbs, Boolean specialZone, Boolean calcZoll, Boolean calcEuSt) {
			super();
			this.maxAbs = maxAbs;
			this.specialZone = specialZone;
			this.calcZoll = calcZoll;
			this.calcEuSt = calcEuSt;
		}

		public Double getMaxAbs() {
			return maxAbs;
		}

		public Boolean getSpecialZone() {
			return specialZone;
		}

		public Boolean getCalcZoll() {
			return calcZoll;
		}

		public Boolean getCalcEuSt() {
			return calcEuSt;
		}

	}

}
