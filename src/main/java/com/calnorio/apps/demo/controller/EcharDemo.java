/*
 * Serves a demo page and a set of chart actions, each of which returns the configuration for one
 * ECharts chart as JSON. Every chart action builds a fresh option object from hard-coded arrays,
 * then sets title, tooltip, legend, toolbox, grid and axes and adds one or more series. Each ends
 * by passing the option to FastJsonUtil.format and sending the resulting string with renderJson.
 * The actions share no fields, so they can be called in any order. The map action uses GsonOption;
 * every other chart action uses FsonOption, and two of them take their title from the "month"
 * request parameter.
 */
package com.calnorio.apps.demo.controller;

import com.github.abel533.echarts.Label;
import com.github.abel533.echarts.axis.AxisLine;
import com.github.abel533.echarts.axis.CategoryAxis;
import com.github.abel533.echarts.axis.SplitLine;
import com.github.abel533.echarts.axis.ValueAxis;
import com.github.abel533.echarts.code.AxisType;
import com.github.abel533.echarts.code.FontWeight;
import com.github.abel533.echarts.code.Magic;
import com.github.abel533.echarts.code.Orient;
import com.github.abel533.echarts.code.PointerType;
import com.github.abel533.echarts.code.Position;
import com.github.abel533.echarts.code.Sort;
import com.github.abel533.echarts.code.Symbol;
import com.github.abel533.echarts.code.Tool;
import com.github.abel533.echarts.code.Trigger;
import com.github.abel533.echarts.code.X;
import com.github.abel533.echarts.code.Y;
import com.github.abel533.echarts.data.Data;
import com.github.abel533.echarts.feature.MagicType;
import com.github.abel533.echarts.json.GsonOption;
import com.github.abel533.echarts.series.Bar;
import com.github.abel533.echarts.series.Funnel;
import com.github.abel533.echarts.series.Gauge;
import com.github.abel533.echarts.series.Line;
import com.github.abel533.echarts.series.Map;
import com.github.abel533.echarts.series.MapLocation;
import com.github.abel533.echarts.series.Pie;
import com.github.abel533.echarts.series.Series;
import com.github.abel533.echarts.style.ItemStyle;
import com.github.abel533.echarts.style.TextStyle;
import com.calnorio.core.echarts.json.FastJsonUtil;
import com.calnorio.core.echarts.json.FsonOption;
import com.calnorio.core.jfinal.annotation.RequestInfo;
import com.calnorio.core.jfinal.annotation.RouteBind;
import com.calnorio.core.jfinal.ext.ExtController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Each public method is an action reachable under the /demo route. The class keeps no state
 * between requests, so each chart is rebuilt on every call.
 */
@RouteBind(path="/demo")
public class EcharDemo extends ExtController<Object> {
	
	/**
	 * The only action that renders a view instead of chart JSON.
	 */
	@Override
	@RequestInfo(comments = "注释待补", date = "2016年6月14日", author = "demo_author")
	public void index() {
		render("echarDemo.jsp");
	}
	
	@RequestInfo(comments = "折线图表面积类型", date = "2016年6月14日", author = "demo_author")
	public void line1(){
		// Builds a stacked-area style chart with three smoothed lines over seven weekday
		// categories. Each series holds seven values, one per category, in the same order as the
		// x-axis labels.
		FsonOption option = new FsonOption();
		option.title("某楼盘销售情况","纯属虚构");
		option.tooltip().trigger(Trigger.axis);
		// ECharts links legend entries to series by name, so these three strings must equal the
		// names given to l1, l2 and l3 below.
		option.legend("意向","预购","成交");
		// The MagicType entry lets the viewer switch the series between line and bar and between
		// stacked and tiled layouts. The other tools add marking, a data view, restore and image
		// export.
		option.toolbox().show(true)
		.feature(Tool.mark,Tool.dataView,new MagicType(Magic.line, Magic.bar, Magic.stack,Magic.tiled),Tool.restore,Tool.saveAsImage)
		.padding(20);
		option.calculable(true);
		CategoryAxis cate = new CategoryAxis();
		cate.splitLine().lineStyle().color("#545454");
		// With boundaryGap false, the first and last points sit on the axis edges instead of in
		// the middle of a category band. This lets the filled areas reach both sides of the grid.
		cate.boundaryGap(false);
		// The chain sets color twice, and the later "#000" is the value the style keeps.
		cate.axisLabel().setTextStyle(new TextStyle().color("#83aaf0").fontFamily("微软雅黑").fontSize(20).color("#000").fontWeight(FontWeight.bolder));
		cate.axisLine().lineStyle().color("#027dfe").width(3);
		cate.axisLabel().margin(23);
		option.xAxis(cate.data("周一","周二","周三","周四","周五","周六","周日"));
		ValueAxis value = new ValueAxis();
		value.splitLine().show(true).lineStyle().color("#545454");
		value.axisLine().lineStyle().color("#027dfe").width(3);
		value.axisLabel().setTextStyle(new TextStyle().color("#83aaf0").fontFamily("微软雅黑").fontSize(20).color("#000").fontWeight(FontWeight.bolder));
		option.yAxis(value.name(""));
		Line l1 = new Line("成交");
		// The default area style fills the space under the smoothed line, which is what gives the
		// chart its area look.
		l1.smooth(true).itemStyle().normal().areaStyle().typeDefault();
		l1.data(10,12,21,54,260,830,710);
		Line l2 = new Line("预购");
		l2.smooth(true).itemStyle().normal().areaStyle().typeDefault();
		l2.data(30,182,434,791,390,30,10);
		Line l3 = new Line("意向");
		l3.smooth(true).itemStyle().normal().areaStyle().typeDefault();
		l3.data(1320,1132,601,234,120,90,20);
		option.series(l1,l2,l3);	
		// The same two closing steps end every chart action: serialize the option, then write the
		// string as the JSON response.
		String s = FastJsonUtil.format(option);
		renderJson(s);
	}

	@RequestInfo(comments = "半圆环图表", date = "2016年6月14日", author = "demo_author")
	public void pie1(){
		// Builds three concentric half-visible rings. Each ring pairs a visible share with an
		// "invisible" remainder so that the two always sum to 100. The three style objects are
		// built the same way so each ring gets its own instance.
		ItemStyle dataStyle1 = new ItemStyle();
		dataStyle1.normal().label(new Label().show(false));
		// The label line is fully transparent and hidden, so the rings show no leader lines, even
		// though the formatter would print the name and percent.
		dataStyle1.normal().labelLine().show(false).length(10).lineStyle().width(2).color("rgba(0,0,0,0)");
		dataStyle1.normal().label().formatter("{b} :({d}%)");
		dataStyle1.normal().label().textStyle().fontFamily("微软雅黑").fontSize(18);
		ItemStyle dataStyle2 = new ItemStyle();
		dataStyle2.normal().label(new Label().show(false));
		dataStyle2.normal().label().formatter("{b} :({d}%)");
		dataStyle2.normal().labelLine().show(false).length(10).lineStyle().width(2).color("rgba(0,0,0,0)");
		dataStyle2.normal().label().textStyle().fontFamily("微软雅黑").fontSize(18);
		ItemStyle dataStyle3 = new ItemStyle();
		dataStyle3.normal().label(new Label().show(false));
		dataStyle3.normal().label().formatter("{b} :({d}%)");
		dataStyle3.normal().labelLine().show(false).length(10).lineStyle().width(2).color("rgba(0,0,0,0)");
		dataStyle3.normal().label().textStyle().fontFamily("微软雅黑").fontSize(18);
		ItemStyle placeHolderStyle1 = new ItemStyle();
		// Placeholder style: fully transparent in both normal and emphasis states, so hovering the
		// remainder arc does not reveal it.
		placeHolderStyle1.normal().color("rgba(0,0,0,0)");
		placeHolderStyle1.normal().label().show(false);
		placeHolderStyle1.normal().labelLine().show(false).lineStyle().color("rgba(0,0,0,0)");
		placeHolderStyle1.emphasis().color("rgba(0,0,0,0)");
		ItemStyle placeHolderStyle2 = new ItemStyle();
		placeHolderStyle2.normal().color("rgba(0,0,0,0)");
		placeHolderStyle2.normal().label().show(false);
		placeHolderStyle2.normal().labelLine().show(false).lineStyle().color("rgba(0,0,0,0)");
		placeHolderStyle2.emphasis().color("rgba(0,0,0,0)");
		ItemStyle placeHolderStyle3 = new ItemStyle();
		placeHolderStyle3.normal().color("rgba(0,0,0,0)");
		placeHolderStyle3.normal().label().show(false);
		placeHolderStyle3.normal().labelLine().show(false).lineStyle().color("rgba(0,0,0,0)");
		placeHolderStyle3.emphasis().color("rgba(0,0,0,0)");
		FsonOption option = new FsonOption();
		option.toolbox().show(true)
		.feature(Tool.mark,Tool.dataView,new MagicType(Magic.line, Magic.bar, Magic.stack,Magic.tiled),Tool.restore,Tool.saveAsImage)
		.padding(20);	
		// x and y are both centered, so the title sits in the hole inside the innermost ring,
		// whose inner radius is 75.
		option.title().text("你幸福吗？").subtext("").sublink("http://sublink.example/post")
		.x(X.center)
		.y(Y.center)
		.itemGap(20)
		.textStyle().color("rgba(30,144,255,0.8)").fontFamily("微软雅黑").fontSize(40).fontWeight("bolder");
		option.tooltip().show(true).formatter("{a} <br/>{b} : {c} ({d}%)");
		// The legend strings equal the names of the visible Data items. The "invisible" remainders
		// are left out, so they never appear in the legend.
		option.legend()
		.orient(Orient.vertical)
		.x("33%")
		.y("3%")
		.itemGap(12)
		.data("68%的人表示过的不错","29%的人表示生活压力很大","3%的人表示“我姓曾”")
		.textStyle().fontFamily("微软雅黑").fontSize(15);
		option.toolbox().show(true)
		.feature(Tool.mark,Tool.dataView,Tool.restore,Tool.saveAsImage);
		// Worked example for the outer ring: 68 visible plus 32 invisible gives 100, so the
		// visible arc covers 68% of the circle. clockWise(false) draws it counter-clockwise from
		// the start angle.
		Pie p1 = new Pie("1");
		p1.clockWise(false)
		.radius(125,150)
		.itemStyle(dataStyle1)
		.data(new Data("68%的人表示过的不错",68),new Data("invisible",32).itemStyle(placeHolderStyle1));
		Pie p2 = new Pie("2");
		p2.clockWise(false)
		.radius(100,125)
		.itemStyle(dataStyle2)
		.data(new Data("29%的人表示生活压力很大",29),new Data("invisible",71).itemStyle(placeHolderStyle2));
		Pie p3 = new Pie("3");
		p3.clockWise(false)
		.radius(75,100)
		.itemStyle(dataStyle3)
		.data(new Data("3%的人表示“我姓曾”",3),new Data("invisible",97).itemStyle(placeHolderStyle3));
		
		option.series(p1,p2,p3);
		String s = FastJsonUtil.format(option);
		renderJson(s);
	}
	
	@RequestInfo(comments = "地图实例", date = "2016年6月14日", author = "demo_author")
	public void zjsmap(){
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
		// The map series name and mapType are separate settings: mapType selects which registered
		// map shape is drawn.
		Map zjsmap = new Map("浙江省");
		
		this.getPara("year");
		formatter.format(new Date());
		// Each geoCoord call pairs a place name with two coordinate strings, letting ECharts place
		// points or lines by name on this map.
		zjsmap.geoCoord("杭州市", "119.5313","29.8773")
				.geoCoord("宁波市", "121.5967","29.6466")
				.geoCoord("浙江省", "119.9313","30.2000")
				.geoCoord("温州市", "120.498","27.8119")
				.geoCoord("舟山市", "122.2559","30.2234")
				.geoCoord("台州市", "121.1353","28.6688")
				.geoCoord("金华市", "120.0037","29.1028")
				.geoCoord("衢州市", "118.6853","28.8666")
				.geoCoord("绍兴市", "120.564","29.7565")
				.geoCoord("嘉兴市", "120.9155","30.6354")
				.geoCoord("湖州市", "119.8608","30.7782")
				.geoCoord("丽水市", "119.5642","28.1854")
				.geoCoord("省本级", "119.2313","30.2000");
		
		zjsmap.mapType("浙江");
		// Centers the map horizontally and anchors it to the top of the chart area.
		zjsmap.mapLocation(new MapLocation(X.center,Y.top,"100%"));
		// roam false turns off zooming and panning, so the map stays fixed at its location.
		zjsmap.roam(false);
		zjsmap.data();
		// With hoverable false, areas do not change on mouse over.
		zjsmap.hoverable(false).itemStyle().normal().areaStyle().color("#fff");
		zjsmap.markLine().data();
		zjsmap.markLine().itemStyle().normal().label().show(false).textStyle().fontSize(25).color("#A7700D").fontWeight(FontWeight.bolder);
		zjsmap.itemStyle().normal().borderWidth(5);
		// Area labels are shown in white bold text on the dark fill set below, with a light blue
		// border between areas.
		zjsmap.itemStyle().normal().borderColor("#17c0ff").borderWidth(1).label().show(true).textStyle().color("#fff").fontSize(20).fontWeight(FontWeight.bolder);
		zjsmap.itemStyle().normal().areaStyle().color("#004b6a");
		zjsmap.markPoint().data();
		zjsmap.mapLocation().width(2000);
		// This action uses GsonOption, and adds the single map series through a List rather than
		// varargs.
		GsonOption option = new GsonOption();
		option.title("浙江省地图");
		List<Series> l = new ArrayList<>();
		l.add(zjsmap);
		option.series(l);
		// The tooltip uses item trigger because a map has no category axis to trigger on.
		option.tooltip().trigger(Trigger.item);
		String s = FastJsonUtil.format(option);
		renderJson(s);
	}
	
	@RequestInfo(comments = "折线图表", date = "2016年6月14日", author = "demo_author")
	public void line2(){
		// Two smoothed lines with a value label above every point. Both series take their data
		// from String arrays of seven entries, one per weekday category.
		FsonOption option = new FsonOption();	
		option.title("折线报表实例");
		option.toolbox().show(true)
		.feature(Tool.mark,Tool.dataView,new MagicType(Magic.line, Magic.bar, Magic.stack,Magic.tiled),Tool.restore,Tool.saveAsImage)
		.padding(20);
		option.grid().borderColor("#545454");
		option.tooltip().trigger(Trigger.axis);
		
		// x(50) places the legend 50 pixels from the left edge. The color "auto" lets each legend
		// label follow its series color.
		option.legend()
		.data("次均基金支出金额(元)", "次均人次(人)")
		.x(50).textStyle().color("auto").fontSize(20).fontFamily("微软雅黑").fontWeight(FontWeight.bolder);
		option.toolbox().show(true);
		option.calculable(true);
		String[] sj = new String[]{"星期一","星期二","星期三","星期四","星期五","星期六","星期日"}; 
		CategoryAxis cate = new CategoryAxis();
		cate.splitLine().lineStyle().color("#545454");
		cate.boundaryGap(false);
		cate.axisLabel().setTextStyle(new TextStyle().color("#83aaf0").fontFamily("微软雅黑").fontSize(20).color("#000").fontWeight(FontWeight.bolder));
		cate.axisLine().lineStyle().color("#027dfe").width(3);
		cate.axisLabel().margin(23);
		option.xAxis(cate.data(sj));
		ValueAxis value = new ValueAxis();
		value.splitLine().show(true).lineStyle().color("#545454");
		value.axisLine().lineStyle().color("#027dfe").width(3);
		value.axisLabel().setTextStyle(new TextStyle().color("#83aaf0").fontFamily("微软雅黑").fontSize(20).color("#000").fontWeight(FontWeight.bolder));
		option.yAxis(value.name(""));
		option.calculable(true);
		// Grid margins in pixels: left 60, top 60, right 30, bottom 50. The top margin leaves room
		// for the title and legend.
		option.grid().setX(60);
		option.grid().setY(60);
		option.grid().setX2(30);
		option.grid().setY2(50);
		String[] rjje = new String[]{"10","15","20","33","50","45","25"};
		String[] sl1 = new String[]{"45","123","452","332","501","245","225"};
		Line line2 = new Line();
		
		// Series here are named through name(), not the constructor. That name must still match
		// the legend entry for the two to link.
		line2.smooth(true).name("次均基金支出金额(元)").symbol(Symbol.emptyCircle).symbolSize(3);
		line2.data(rjje);
		line2.itemStyle().normal().color("#e6b600").lineStyle().width(3);
		line2.itemStyle().normal().label().textStyle().fontSize(20);
		// The "{c}" formatter prints each point's value. Position "top" puts the label above the
		// marker.
		line2.itemStyle().normal().label().show(true).formatter("{c}")
		.position("top").textStyle().fontFamily("微软雅黑").color("#000").fontSize(18).fontWeight(FontWeight.bolder);
		Line line1 = new Line();
		line1.smooth(true).name("次均人次(人)").symbol(Symbol.emptyCircle).symbolSize(3);
		line1.data(sl1);
		line1.itemStyle().normal().color("#e83038").lineStyle().width(3);
		line1.itemStyle().normal().label().textStyle().fontSize(20);
		line1.itemStyle().normal().label().show(true).formatter("{c}")
		.position("top").textStyle().fontFamily("微软雅黑").color("#000").fontSize(18).fontWeight(FontWeight.bolder);
		option.series(line2,line1);	
		String s = FastJsonUtil.format(option);
		renderJson(s);
	}
	@RequestInfo(comments = "柱状图表", date = "2016年6月14日", author = "demo_author")
	public void bar1(){
		// Two unnamed bar series over twelve month categories, each with twelve values and its
		// value label above each bar.
		FsonOption option = new FsonOption();	
		option.tooltip().trigger(Trigger.item).formatter("{a} <br/>{b} : {c} ({d}%)");
		option.title("柱状图表示例");
		ItemStyle data1 = new ItemStyle();
		data1.normal().label().color("red").show(true).position("center").formatter("{b} :({d}%)");
		option.toolbox().show(true)
		.feature(Tool.mark,Tool.dataView,new MagicType(Magic.line, Magic.bar, Magic.stack,Magic.tiled),Tool.restore,Tool.saveAsImage)
		.padding(20);
		ValueAxis value = new ValueAxis();
		value.axisLine().lineStyle().color("#027dfe").width(3);
		value.splitLine().lineStyle().color("#545454");
		value.axisLabel().setTextStyle(new TextStyle().color("#000").fontFamily("微软雅黑").fontSize(20).fontWeight(FontWeight.bolder));
		// For a value axis, boundaryGap(0.0, 0.01) adds no padding below the data minimum and 1%
		// of the range above the maximum.
		option.yAxis(value.boundaryGap(0.0, 0.01).type(AxisType.value));
		CategoryAxis cate = new CategoryAxis();
		cate.splitLine().lineStyle().color("#545454");
		cate.axisLine().lineStyle().color("#027dfe").width(3);
		cate.axisLabel().setTextStyle(new TextStyle().color("#000").fontFamily("微软雅黑").fontSize(20).fontWeight(FontWeight.bolder));
		option.xAxis(cate.data("一月","二月","三月","四月","五月","六月","七月","八月","九月","十月","十一月","十二月"));
		// Grid margins in pixels: left 80, top 60, right 50, bottom 40. The wider left margin fits
		// the large bold y-axis labels.
		option.grid().setX(80);
		option.grid().setY(60);
		option.grid().setX2(50);
		option.grid().setY2(40);
		option.grid().borderColor("#545454");
		String[] ajs = new String[]{"111","120","154","300","100","200","123","231","256","253","123","200"};
		String[] ajs1 = new String[]{"11","12","54","200","500","100","213","301","226","203","113","20"};
		Bar bar = new Bar();
		bar.data(ajs);
		bar.itemStyle().normal().color("#c12e34");
		bar.itemStyle().normal().label().show(true).formatter("{c}").position(Position.top)
		.textStyle().fontFamily("微软雅黑").fontSize(20).color("#000").fontWeight(FontWeight.bolder);
		Bar bar1 = new Bar();
		bar1.data(ajs1);
		bar1.itemStyle().normal().color("#ffff33");
		bar1.itemStyle().normal().label().show(true).formatter("{c}").position(Position.top)
		.textStyle().fontFamily("微软雅黑").fontSize(20).color("#000").fontWeight(FontWeight.bolder);
		option.series(bar,bar1);
		String s = FastJsonUtil.format(option);
		renderJson(s);
	}
	
	@RequestInfo(comments = "柱状 加联动", date = "2016年6月14日", author = "demo_author")
	public void bar2(){
		// One bar series over twelve months, with the same axis and grid setup as bar1.
		FsonOption option = new FsonOption();
		option.title("柱状点击联动图");
		option.tooltip().trigger(Trigger.item).formatter("{a} <br/>{b} : {c} ({d}%)");
		ItemStyle data1 = new ItemStyle();
		data1.normal().label().color("red").show(true).position("center").formatter("{b} :({d}%)");
		option.toolbox().show(true)
		.feature(Tool.mark,Tool.dataView,new MagicType(Magic.line, Magic.bar, Magic.stack,Magic.tiled),Tool.restore,Tool.saveAsImage).padding(20);
		ValueAxis value = new ValueAxis();
		value.axisLine().lineStyle().color("#027dfe").width(3);
		value.splitLine().lineStyle().color("#545454");
		value.axisLabel().setTextStyle(new TextStyle().color("#000").fontFamily("微软雅黑").fontSize(20).fontWeight(FontWeight.bolder));
		option.yAxis(value.boundaryGap(0.0, 0.01).type(AxisType.value));
		CategoryAxis cate = new CategoryAxis();
		cate.splitLine().lineStyle().color("#545454");
		cate.axisLine().lineStyle().color("#027dfe").width(3);
		cate.axisLabel().setTextStyle(new TextStyle().color("#000").fontFamily("微软雅黑").fontSize(20).fontWeight(FontWeight.bolder));
		option.xAxis(cate.data("一月","二月","三月","四月","五月","六月","七月","八月","九月","十月","十一月","十二月"));
		option.grid().setX(80);
		option.grid().setY(60);
		option.grid().setX2(50);
		option.grid().setY2(40);
		option.grid().borderColor("#545454");
		String[] ajs = new String[]{"111","120","154","300","100","200","123","231","256","253","123","200"};
		Bar bar = new Bar();
		bar.data(ajs);
		// barCategoryGap("50%") leaves half of each category's width empty between neighbouring
		// columns. This keeps the single series thin.
		bar.barGap("50%");
		bar.barCategoryGap("50%");
		bar.itemStyle().normal().color("#87d0fd");
		bar.itemStyle().normal().label().show(true).formatter("{c}").position(Position.top)
		.textStyle().fontFamily("微软雅黑").fontSize(20).color("#000").fontWeight(FontWeight.bolder);
		option.series(bar);
		String s = FastJsonUtil.format(option);
		renderJson(s);
	}
	
	@RequestInfo(comments = "彩虹柱状图", date = "2016年6月14日", author = "demo_author")
	public void bar3(){
		// Draws one bar series with each bar in a different color. The category names, with a
		// growth figure appended, appear as labels above the bars.
		FsonOption option = new FsonOption();
		option.title("彩虹柱报表示例");
		option.grid().backgroundColor("rgba(0,0,0,0)");
		option.grid().borderWidth(0);
		option.tooltip().trigger(Trigger.axis);
		option.calculable(false);
		option.grid().setX(40);
		option.grid().setY(90);
		option.grid().setX2(20);
		option.grid().setY2(30);
		
		ItemStyle dataStyle = new ItemStyle();
		// The color is a JavaScript function held in a string that returns
		// colorList[params.dataIndex]. With fifteen colors, data indexes 0 to 14 each get a
		// distinct color.
		dataStyle.normal().color("function(params) {var  colorList = ['#e6b600','#0098d9','#2b821d','#c12e34','#005eaa','#00FFFF','#FF83FA','#9400D3','#EEEE00','#7FFF00', '#D7504B','#C6E579','#F4E001','#F0805A','#26C0C0']; return colorList[params.dataIndex]}");
		dataStyle.normal().label(new Label().show(true).position("top").formatter(" {b}  "));
		dataStyle.normal().label().textStyle().fontFamily("微软雅黑").fontSize(20).color("#000").fontWeight(FontWeight.bolder);
		String[] wds = new String[]{"临海县","舟山市","平阳县","路桥区","文林则","丽水市","金华市"};
		String[] ajs = new String[]{"123","234","345","456","123","345","432"};
		String[] tbzz = new String[]{"12","30","23","50","11","23","40","30"};
		// Appends the growth figure from tbzz to each label on a second line. "--" gives "(--)", a
		// positive value gives "(+x%)" and zero or negative gives "(x%)". For example, "临海县" with
		// "12" becomes "临海县\n(+12%)". tbzz is read by the same index, so it must have at least as
		// many entries as wds.
		for(int i = 0;i<wds.length;i++){
			if("--".equals(tbzz[i])){
				wds[i] = wds[i] + "\n("
						+ tbzz[i] + ")";
			}else
			if (Double.valueOf(tbzz[i].replace("%", "")) > 0) {
				wds[i] = wds[i] + "\n(+"
						+ tbzz[i] + "%)";
			} else {
				wds[i] =wds[i] + "\n("
						+ tbzz[i] + "%)";
			}
		}
		CategoryAxis cate = new CategoryAxis();
		cate.splitLine().show(false);
		// The x axis is hidden, so the category names reach the viewer only through the bar label
		// formatter " {b} ", which prints the category name with its suffix.
		cate.show(false);
		cate.axisLabel().textStyle(new TextStyle().fontFamily("微软雅黑").fontWeight(FontWeight.bolder));
		option.xAxis(cate.data(wds));
		ValueAxis value = new ValueAxis();
		// The value axis and its split lines are hidden too, leaving only colored bars and their
		// labels on a transparent grid.
		value.show(false);
		value.splitLine().show(false);
		value.axisLabel().textStyle(new TextStyle().color("rgab(0,0,0,0)").fontFamily("微软雅黑").fontWeight(FontWeight.bolder));
		option.yAxis(value);
		Bar bar = new Bar("业务");
		bar.barCategoryGap("50%");
		bar.data(ajs).itemStyle(dataStyle);
		option.series(bar);
		String s = FastJsonUtil.format(option);
		renderJson(s);
	}
	
	@RequestInfo(comments = "饼图", date = "2016年6月14日", author = "demo_author")
	public void pie2(){
		FsonOption option = new FsonOption();
		// The palette is applied to the pie slices in data order, so "农民工案件" gets "#c12e34", and
		// so on.
		option.color("#c12e34","#2b821d","#30afff","#87d0fd","#4489ca");
		option.calculable(true);
		option.legend()
		.data("农民工案件","其他案件","案由类型","一级诉讼")
		.orient(Orient.vertical)
		.x("20%").y("20%");
		option.toolbox().show(true)
		.feature(Tool.mark,Tool.dataView,new MagicType(Magic.line, Magic.bar, Magic.stack,Magic.tiled),Tool.restore,Tool.saveAsImage)
		.padding(20);
		// The chart title comes from the "month" request parameter. JFinal returns null when it is
		// absent.
		String month = this.getPara("month");
		option.title(month);
		option.tooltip().trigger(Trigger.item).formatter("{a} <br/>{b} : {c} ({d}%)");
		ItemStyle data1 = new ItemStyle();
		data1.normal().label().color("red").show(true).position("center").formatter("{b} :({d}%)");
		Pie pie = new Pie();		
		// A single radius of 70% draws a solid pie centered in the chart area.
		pie.radius("70%");
		pie.center("50%","50%");
		pie.itemStyle().normal().labelLine().show(true);		
		pie.itemStyle().normal().label().textStyle().fontSize(20).fontFamily("微软雅黑").fontWeight(FontWeight.bolder);
		// On hover, the slice name is shown in the middle of the pie.
		pie.itemStyle().emphasis().label().show(true).formatter("{b}").position("center")
		.textStyle().fontFamily("微软雅黑").fontSize(15).fontWeight(FontWeight.bolder);
		pie.data(new Data("农民工案件","100"));
		pie.data(new Data("其他案件","50"));
		pie.data(new Data("案由类型","55"));
		pie.data(new Data("一级诉讼","65"));		
		option.series(pie);
		String s = FastJsonUtil.format(option);
		renderJson(s);
	}
	
	@RequestInfo(comments = "混搭", date = "2016年6月14日", author = "demo_author")
	public void pie3(){
		// Same as pie2 except for the legend names and the ring shape.
		FsonOption option = new FsonOption();   
		option.legend().data("直接访问","邮件营销","联盟广告","搜索引擎");
		
		option.color("#c12e34","#2b821d","#30afff","#87d0fd","#4489ca");
		option.calculable(true);
		option.toolbox().show(true)
		.feature(Tool.mark,Tool.dataView,new MagicType(Magic.line, Magic.bar, Magic.stack,Magic.tiled),Tool.restore,Tool.saveAsImage)
		.padding(20);
		String month = this.getPara("month");
		option.title(month);
		option.tooltip().trigger(Trigger.item).formatter("{a} <br/>{b} : {c} ({d}%)");
		ItemStyle data1 = new ItemStyle();
		data1.normal().label().color("red").show(true).position("center").formatter("{b} :({d}%)");
		Pie pie = new Pie();		
		// Inner radius 50% and outer radius 70% turn the pie into a ring. The hover label set
		// below then appears in the empty center.
		pie.radius("50%", "70%");
		pie.center("50%","50%");
		pie.itemStyle().normal().labelLine().show(true);
		pie.itemStyle().normal().label().textStyle().fontSize(20).fontFamily("微软雅黑").fontWeight(FontWeight.bolder);
		pie.itemStyle().emphasis().label().show(true).formatter("{b}").position("center")
		.textStyle().fontFamily("微软雅黑").fontSize(15).fontWeight(FontWeight.bolder);
		pie.data(new Data("直接访问","100"));
		pie.data(new Data("邮件营销","50"));
		pie.data(new Data("联盟广告","55"));
		pie.data(new Data("搜索引擎","65"));		
		option.series(pie);
	
		String s = FastJsonUtil.format(option);
		renderJson(s);
	}

	@RequestInfo(comments = "柱状饼图关联", date = "2016年6月14日", author = "demo_author")
	public void bar4(){
		// Four bar series stacked into one column per category under the shared stack key "总量".
		FsonOption option = new FsonOption();
		option.legend().data("直接访问","邮件营销","联盟广告","搜索引擎");
		option.tooltip().trigger(Trigger.item).formatter("{a} <br/>{b} : {c} ({d}%)");
		option.title("柱状图表示例");
		ItemStyle data1 = new ItemStyle();
		data1.normal().label().color("red").show(true).position("center").formatter("{b} :({d}%)");
		option.toolbox().show(true)
		.feature(Tool.mark,Tool.dataView,new MagicType(Magic.line, Magic.bar, Magic.stack,Magic.tiled),Tool.restore,Tool.saveAsImage)
		.padding(20);
		ValueAxis value = new ValueAxis();
		value.axisLine().lineStyle().color("#027dfe").width(3);
		value.splitLine().lineStyle().color("#545454");
		value.axisLabel().setTextStyle(new TextStyle().color("#000").fontFamily("微软雅黑").fontSize(20).fontWeight(FontWeight.bolder));
		option.yAxis(value.boundaryGap(0.0, 0.01).type(AxisType.value));
		CategoryAxis cate = new CategoryAxis();
		cate.splitLine().lineStyle().color("#545454");
		cate.axisLine().lineStyle().color("#027dfe").width(3);
		cate.axisLabel().setTextStyle(new TextStyle().color("#000").fontFamily("微软雅黑").fontSize(20).fontWeight(FontWeight.bolder));
		
		option.xAxis(cate.data("周一","周二","周三","周四","周五","周六","周日"));
		option.grid().setX(80);
		option.grid().setY(60);
		option.grid().setX2(50);
		option.grid().setY2(40);
		option.grid().borderColor("#545454");
		String[] b1 = new String[]{"111","120","154","300","100","200","123","231","256","253","123","200"};
		String[] b2= new String[]{"11","12","54","200","500","100","213","301","226","203","113","20"};
		String[] b3= new String[]{"11","12","54","200","500","100","213","301","226","203","113","20"};
		String[] b4= new String[]{"11","12","54","200","500","100","213","301","226","203","113","20"};
		// Series with the same stack value are drawn on top of each other. The first one added,
		// "直接访问", forms the bottom segment.
		Bar bar = new Bar("直接访问");
		bar.data(b1);
		bar.stack("总量");
		bar.barGap("60%");
		bar.barCategoryGap("30%");
		Bar bar11 = new Bar("邮件营销");
		bar11.data(b2);
		bar11.stack("总量");
		bar11.barGap("50%");
		bar11.barCategoryGap("50%");
		Bar bar21 = new Bar("联盟广告");
		bar21.data(b3);
		bar21.stack("总量");
		bar21.barGap("50%");
		bar21.barCategoryGap("50%");
		Bar bar31 = new Bar("搜索引擎");
		bar31.data(b4);
		bar31.stack("总量");
		bar31.barGap("50%");
		bar31.barCategoryGap("50%");
		// Only the topmost series shows labels. Each label prints that segment's own value through
		// "{c}", not the column total.
		bar31.itemStyle().normal().label().show(true).formatter("{c}").position(Position.top)
		.textStyle().fontFamily("微软雅黑").fontSize(20).color("#000").fontWeight(FontWeight.bolder);		
		option.series(bar,bar11,bar21,bar31);		
		String s = FastJsonUtil.format(option);
		renderJson(s);
	}
	
	@RequestInfo(comments = "瀑布图", date = "2016年6月14日", author = "demo_author")
	public void bar5(){
		// Draws a waterfall by stacking a transparent placeholder bar under each visible red bar.
		// This lifts each red bar off the axis.
		FsonOption option = new FsonOption();
		option.grid().backgroundColor("rgba(0,0,0,0)");
		option.title().text("涉案金额排行分析(单位：万元)").textStyle().fontSize(20).color("#000");
		// The shadow pointer highlights the whole category band under the cursor in axis-trigger
		// mode.
		option.tooltip().trigger(Trigger.axis).axisPointer().type(PointerType.shadow);
		option.legend().data("金额").textStyle().color("#000").fontSize(20);
		option.legend("").grid().setY(20);
		ItemStyle dataStyle = new ItemStyle();
		dataStyle.normal().label(new Label().show(true).position("inside"));		
		// transparent style for the stacked placeholder bars
		ItemStyle placeHolderStyle = new ItemStyle();
		placeHolderStyle.normal().barBorderColor("rgba(0,0,0,0)").color("rgba(0,0,0,0)");
		placeHolderStyle.emphasis().barBorderColor("rgba(0,0,0,0)").color("rgba(0,0,0,0)");
		option.calculable(true);
		// The left margin of 120 pixels leaves room for the large y-axis labels beside the value
		// axis.
		option.grid().setX(120);
		option.grid().setY(60);
		option.grid().setX2(45);
		option.grid().setY2(40);
		option.grid().borderColor("#545454");
		// qname and jine are matched by index: each office name is the category for the amount at
		// the same position.
		String[] qname = {"杭州仲裁院", "舟山仲裁院", "丽水仲裁院", "萧山仲裁院", "义乌市仲裁院", "台州仲裁院", "金华仲裁院"};
		String[] jine = new String[]{"200", "150", "300", "450", "100", "800", "550"};
		CategoryAxis axis = new CategoryAxis();
		axis.splitLine().lineStyle().color("#545454");
		axis.axisLabel().rotate(0).textStyle(new TextStyle().color("#000").fontSize(20).fontFamily("微软雅黑").fontWeight(FontWeight.bolder));
		axis.axisLine().show(true).lineStyle().color("#027dfe").width(3);
		axis.data(qname).name("").splitLine(new SplitLine().show(true));
		option.xAxis(axis);
		ValueAxis value = new ValueAxis();
		value.splitLine().lineStyle().color("#545454");
		value.axisLine().show(true).lineStyle().color("#027dfe").width(3);
		value.axisLabel().textStyle(new TextStyle().color("#000").fontSize(20).fontFamily("微软雅黑").fontWeight(FontWeight.bolder));
		value.name("");
		option.yAxis(value);
		Bar bar = new Bar("金额");
		bar.stack("金额");
		bar.data(jine).itemStyle(dataStyle);
		bar.itemStyle().normal().color("#FF0000");
		String[] buzhu = new String[]{"230", "500", "100", "200", "400", "300", "500"};
		// Placeholder series in the same stack "金额". Its values set the height at which each red
		// bar starts.
		Bar bar1 = new Bar("申请补助");
		bar1.stack("金额");
		bar1.data(buzhu).itemStyle(placeHolderStyle);
		
		// bar1 is added before bar, so it is the lower segment. For the first category, the
		// transparent part spans 0–230 and the red bar spans 230–430.
		option.series(bar1,bar);
		
		String s = FastJsonUtil.format(option);
		renderJson(s);
	}
	
	@RequestInfo(comments = "仪表盘", date = "2016年6月14日", author = "demo_author")
	public void yb1(){
		// Builds a single gauge with a three-color dial, a pointer and a large value readout.
		FsonOption option = new FsonOption();
		   
		     option.tooltip().formatter("{a} <br/>{b}:{c}");
		     option.title("漏斗图实例演示");
		     option.title().textStyle().color("#000").fontFamily("微软雅黑").fontSize(25).fontWeight(FontWeight.bolder);
		     option.title().x(80);
		     Gauge gauge = new Gauge();
		     gauge.name("业务指标");
		     // splitNumber(5) divides the dial into five major sections. The tick splitNumber(10)
		     // draws ten small ticks inside each section.
		     gauge.splitNumber(5).axisLine().show(false);
		     gauge.axisTick().splitNumber(10).lineStyle().color("#fff");
		     AxisLine axisLine = new AxisLine();
		     // Each pair is a fraction of the dial and the color used up to it: 0–0.4, 0.4–0.6 and
		     // 0.6–1.0. With the gauge's default 0–100 range, the value 50 falls in the middle
		     // band.
		     String[][] s1 = {{"0.4", "#FF34B3"}, {"0.6", "#9B30FF"}, {"1", "#000080"}};
		     axisLine.show(true).lineStyle().color(s1).width(10);
		     // Replaces the axis line configured above with this fully built one, which carries
		     // the color bands and a width of 10.
		     gauge.axisLine(axisLine);
		     gauge.axisLabel().show(false);
		     gauge.radius("100%");
		     gauge.splitLine().show(true);
		     gauge.pointer().width(10);
		     gauge.data(new Data("0.0M/s", 50));
		     gauge.title().show(true).textStyle().color("#000").fontSize(40).fontWeight("bolder");
		     // "{value}" prints the data value, 50, in the detail box under the pointer.
		     gauge.detail().formatter("{value}").textStyle().color("#000").fontSize(50).fontWeight("bolder");
		     option.series(gauge);
		     String s = FastJsonUtil.format(option);
		     renderJson(s);
	}

	@RequestInfo(comments = "漏斗图", date = "2016年6月14日", author = "demo_author")
	public void loudou1(){		
		// Places two funnels side by side: a funnel on the left and a pyramid on the right, each
		// with its labels pointing toward the center of the chart.
		FsonOption option = new FsonOption();
		String[] bz = new String[]{"一级", "二级", "三级", "四级", "五级"};
		String[] count1 = new String[]{"20", "40", "60", "80", "100"};
		String[] bz1 = new String[]{"五级", "四级", "三级", "二级", "一级"};
		String[] count2 = new String[]{"100", "80", "60", "40", "20"};

		ItemStyle data1 = new ItemStyle();
		data1.normal().color("#FF0000");
		Funnel funnel = new Funnel();
		// x2("73%") keeps this funnel 73% away from the right edge, so it stays in the left part
		// of the chart.
		funnel.name("漏斗图").x2("73%").y2("5%");
		funnel.maxSize("160%");
		funnel.itemStyle(data1);
		funnel.itemStyle().normal().label().position("right").textStyle().fontSize(18).color("#000");
		funnel.itemStyle().normal().labelLine().lineStyle().color("#FF0000");
		// Pairs each level name with the count at the same index, so bz and count1 must have equal
		// lengths.
		for(int i = 0;i<bz.length;i++){
			funnel.data(new Data(bz[i],count1[i]));
		}
	
		ItemStyle data2 = new ItemStyle();
		data2.normal().color("#00EE00");
		Funnel funnel11 = new Funnel();
		funnel11.name("金字塔");
		funnel11.maxSize("160%");
		funnel11.itemStyle(data2);
		// x("73%") starts the second funnel 73% from the left. Sort ascending puts the smallest
		// value at the top, which gives the pyramid shape.
		funnel11.x("73%").y2("5%").sort(Sort.ascending)
		.itemStyle().normal().label().position("left").textStyle().fontSize(18).color("#000");
		funnel11.itemStyle().normal().labelLine().lineStyle().color("#00EE00");
		// Same index pairing as above, using bz1 and count2.
		for(int i = 0;i<bz1.length;i++){
			funnel11.data(new Data(bz1[i],count2[i]));
		}
		option.series(funnel,funnel11);
		String s = FastJsonUtil.format(option);
		renderJson(s);
	}
	
	@RequestInfo(comments = "折柱混搭", date = "2016年6月14日", author = "demo_author")
	public void bar6(){
		// Mixes two bar series and a trend line over twelve months, using two value axes so counts
		// and amounts each get their own scale.
		FsonOption option = new FsonOption();
		option.grid().borderColor("#545454");
		option.tooltip().trigger(Trigger.axis);
		option.legend()
		.data("人次(人)", "基金金额(万元)", "人次趋势")
		.x("right").textStyle().color("#000").fontFamily("微软雅黑").fontSize(20).fontWeight(FontWeight.bolder);
		this.getPara("years");
		option.grid().setX(70);
		option.grid().setY(60);
		// The right margin of 120 pixels leaves room for the labels of the second value axis.
		option.grid().setX2(120);
		option.grid().setY2(40);
		option.calculable(true);
		CategoryAxis cate = new CategoryAxis();
		cate.splitLine().lineStyle().color("#545454");
		cate.axisLabel().setTextStyle(new TextStyle().color("#83aaf0").fontFamily("微软雅黑").fontSize(20).color("#000").fontWeight(FontWeight.bolder));
		cate.axisLine().lineStyle().color("#027dfe").width(3);
		option.xAxis(cate.data("01月","02月","03月","04月","05月","06月","07月","08月","09月","10月","11月","12月"));
		
		ValueAxis value = new ValueAxis();
		// Split lines are hidden on the first value axis, so only the second axis draws grid lines
		// and two sets do not cross each other.
		value.splitLine().show(false);
		value.axisLine().lineStyle().color("#027dfe").width(3);
		value.axisLabel().setTextStyle(new TextStyle().color("#83aaf0").fontFamily("微软雅黑").fontSize(20).color("#000").fontWeight(FontWeight.bolder));
		option.yAxis(value.name(""));

		// This second yAxis call adds another axis at index 1 rather than replacing the first.
		ValueAxis value1 = new ValueAxis();
		value1.axisLine().lineStyle().color("#027dfe").width(3);
		value1.splitLine().lineStyle().color("#545454");
		value1.axisLabel().setTextStyle(new TextStyle().color("#83aaf0").fontFamily("微软雅黑").fontSize(20).color("#000").fontWeight(FontWeight.bolder));
		option.yAxis(value1.name(""));

		String[] rs = new String[]{"100","200","303","230","350","450","420","400","552","123","263","203"};
		String[] je = new String[]{"10023","123654","4242524","24754241","14252524","755525","4253654","4251447","758557","574444","755868","574444","23654"};
		String[] rs1 = new String[]{"100","200","303","230","350","450","420","400","552","123","263","203"};
		
		Bar bar = new Bar("人次(人)");
		bar.data(rs);
		bar.itemStyle().normal().color("#005eaa");
		
		Bar bar2 = new Bar("基金金额(万元)");
		// yAxisIndex(1) plots the amounts against the second axis, since they are far larger than
		// the counts on axis 0.
		bar2.yAxisIndex(1).data(je);
		bar2.itemStyle().normal().color("#e6b600");		
		
		// The trend line has no yAxisIndex set, so it uses the first axis, which it shares with
		// the count bars.
		Line line1 = new Line();
		if (rs1 != null) {
			line1.itemStyle().normal().lineStyle().width(4);
				line1.smooth(true).name("人次趋势").symbol(Symbol.emptyCircle)
				.symbolSize(3);
			line1.data(rs1);
			line1.itemStyle().normal().color("#c12e34");
		}
		// Series order sets the drawing order: the two bar series first, then the line on top of
		// them.
		option.series(bar,bar2,line1);
		String s = FastJsonUtil.format(option);
		renderJson(s);
	}
}
