package com.zalsanix;

/**
This class creates the query dataset for <code>word list</code>.
<p>In addition to populating the <code>word list</code> with
data, <code>wordListModel</code> stores the list of entries
 in the database table specified in the query in the form of an array.
 <p>In addition, the number of rows in the database table is also
 obtained.

*/
class QueryLoader2 extends Thread
{
final Flags owner;

/**
This one-parameter constructor specifies an owner for the object.
*/
QueryLoader2(Flags owner)
{
this.owner=owner;
}//constructor

public void run()
{
int i=0;

try
{
owner.lastSearchWord = owner.searchWord;

owner.preparedQuery =
owner.dbConnection.prepareStatement(Queries.wordQuery);

owner.preparedQuery.setString(1,owner.searchWord);
owner.resultSet =
owner.preparedQuery.executeQuery();

while(owner.resultSet.next())
{
    owner.wordBuffer.append
	(owner.resultSet.getString(1)+";");
	i++;
}

owner.words = new String [i];
owner.words = owner.wordBuffer.toString().split(";");
owner.wordCount = owner.words.length;
owner.wordListModel.setItems(owner.words);
owner.updateWordListSize(owner.wordCount);
owner.resultSet.close();
owner.preparedQuery.close();
owner.wordBuffer = null;
}//try
catch(Exception exception){System.out.println(exception);}
}//run
}//class
